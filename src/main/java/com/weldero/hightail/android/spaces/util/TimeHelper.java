package com.weldero.hightail.android.spaces.util;

import com.weldero.hightail.android.spaces.app.SpacesApplication;

import java.util.Calendar;

/**
 * Provides the current system time. Can be subclassed to supply other times.
 */
public class TimeHelper {

    /**
     * Get the current system time in milliseconds
     *
     * @return         current system time in milliseconds
     */
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Get the current calendar object
     *
     * @return         a new calendar object
     */
    public Calendar getCalendar() {
        return Calendar.getInstance(SpacesApplication.getLocale());
    }
}
