package com.weldero.hightail.android.spaces.util;

import android.text.format.DateUtils;

import com.weldero.hightail.android.spaces.app.SpacesApplication;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.LocalDate;
import org.joda.time.Minutes;
import org.joda.time.format.DateTimeFormat;

/**
 * Convenience methods help handling time/date related processing.
 */
public class TimeUtil {
    private static final String TAG = "TimeUtil";

    /** Marks date format strings. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HightailDateFormat {}

    /**
     * Format an elapsed time in the format "X:XX" for display.
     *
     * @param elapsedTimeMillis the elapsed time in milliseconds
     */
    public static String formatElapsedMillis(int elapsedTimeMillis) {
        return DateUtils.formatElapsedTime(elapsedTimeMillis / 1000);
    }

    /**
     * Format an elapsed time in the format "X:XX" for display.
     *
     * @param elapsedTimeMillis the elapsed time in milliseconds
     */
    public static String formatElapsedMillis(long elapsedTimeMillis) {
        // DateUtils.formatElapsedTime requires a long for argument ¯\_(ツ)_/¯
        return DateUtils.formatElapsedTime(elapsedTimeMillis / 1000);
    }

    /**
     * Convert an arbitrary time in the future or past to a relative time description. Recent times
     * are described relative to now. Older times return a date such as "Jan 1" or "Dec 25 2013".
     */
    public static String formatRelativeTime(long timeToFormat) {
        if (isInPast(timeToFormat)) {
            return formatPastTime(timeToFormat);
        } else {
            return formatFutureTime(timeToFormat);
        }
    }

    public static String formatPastTime(long pastTime) {
        DateTime now = new DateTime();
        DateTime past = new DateTime(pastTime);
        int days = Days.daysBetween(past, now).getDays();
        int hours = Hours.hoursBetween(past, now).getHours();
        int minutes = Minutes.minutesBetween(past, now).getMinutes();
        boolean sameYear = past.year().equals(now.year());
        boolean sameDay = hours < 24 && past.dayOfYear().equals(now.dayOfYear());

        if (sameDay) {
            if (minutes < 1) {
                return "just now";
            } else if (hours < 1) {
                return minutes + "";
            } else if (hours < 7){
                return hours + "";
            } else {
                return formatWithPattern("", past);
            }
        } else if (days < 7 ){
            return formatWithPattern("", past);
        } else if (sameYear) {
            return past.toString(DateTimeFormat.forPattern("MMM d"));
        } else {
            return past.toString(DateTimeFormat.forPattern("MMM d YYYY"));
        }
    }

    public static String formatFutureTime(long futureTime) {
        DateTime now = new DateTime();
        DateTime past = new DateTime(futureTime);
        int days = -Days.daysBetween(past, now).getDays();
        int hours = -Hours.hoursBetween(past, now).getHours();
        int minutes = -Minutes.minutesBetween(past, now).getMinutes();
        boolean sameYear = past.year().equals(now.year());
        boolean sameDay = past.dayOfYear().equals(now.dayOfYear());

        if (sameDay) {
            if (minutes < 1) {
                return "in under a minute";
            } else if (hours < 1) {
                return minutes + "m from now";
            } else if (hours < 7){
                return hours + "h from now";
            } else {
                return formatWithPattern("", past);
            }
        } else if (days < 7 ){
            return formatWithPattern("", past);
        } else if (sameYear) {
            return past.toString(DateTimeFormat.forPattern("MMM d"));
        } else {
            return past.toString(DateTimeFormat.forPattern("MMM d YYYY"));
        }
    }

    public static String formatWithPattern(String pattern, DateTime date) {
        return date.toString(DateTimeFormat.forPattern(pattern)).replace("", "").replace("", "");
    }

    /**
     * Get the user's currently selected app locale.
     */
    private static Locale getAppLocale() {
        return SpacesApplication.getLocale();
    }

    /**
     * Return the name of the friday in the current week in the apps locale.
     */
    public static String getFridayNameOfCurrentWeek() {
        return getFridayNameOfWeek(TimeUtil.currentTimeMillis());
    }

    /**
     * Returns the first date after the given date that falls on the given day of week
     * (DateTimeConstants.MONDAY, DateTimeConstants.TUESDAY, etc).
     * If the date is already on or past that day of the week, the date in the following week is returned.
     * @param dateTime Date to offset from.
     * @param dayOffset DateTimeConstants.MONDAY, DateTimeConstants.TUESDAY, etc
     */
    public static LocalDate nextDayOfWeek(LocalDate dateTime, int dayOffset) {
        LocalDate localDate;
        if (dateTime.getDayOfWeek() >= dayOffset) {
            localDate = dateTime.plusWeeks(1);
        } else {
            localDate = dateTime;
        }
        localDate = localDate.withDayOfWeek(dayOffset);
        return localDate;
    }

    /**
     * Return the name of the friday for the week of {param time}
     * @param time In ms.
     */
    public static String getFridayNameOfWeek(long time) {
        LocalDate friday = nextDayOfWeek(new LocalDate(time), DateTimeConstants.FRIDAY);
        DateTime localDate = friday.toDateTimeAtStartOfDay();
        long fridayTime = localDate.getMillis();

        return new DateTime(fridayTime).dayOfWeek().getAsText(getAppLocale());
    }

    public static long currentTimeMillis() {
        return Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Get the amount of time elapsed since a given time in ms
     * @param where Where to start displaying elapsed time (time in ms)
     */
    public static long elapsedSince(long where) {
        return TimeUtil.currentTimeMillis() - where;
    }

    /**
     * Return the name of the current month in the format January, February, etc
     */
    public static String getCurrentMonthName() {
        return TimeUtil.getMonthName(TimeUtil.currentTimeMillis());
    }

    /**
     * Return a string name of a month given a time in ms
     */
    public static String getMonthName(long currentTimeMillis) {
        DateTime dateTime = new DateTime(currentTimeMillis);
        return dateTime.monthOfYear().getAsText(getAppLocale());
    }

    /** Determines whether aTimestamp is in the past. */
    public static boolean isInPast(long aTimestamp) {
        boolean result = false;

        if (aTimestamp == 0) {
            result = false;
        } else if (aTimestamp < TimeUtil.currentTimeMillis()) {
            result = true;
        }
        return result;
    }

    /**
     * Parse a date string into an epoch timestamp.
     *
     * @param dateString The date string to parse.
     * @param format The format required for parsing.
     * @return The epoch timestamp as a long. Or -1.
     */
    public static long parseToMillis(String dateString, String format) {
        long timeStamp = -1L;
        // The format must match how the string is formatted. We only use SimpleDateFormat
        // so we can use the apps locale.
        DateFormat formatter = new SimpleDateFormat(format, getAppLocale());

        if (StringUtil.isNotEmpty(dateString)) {
            // Parse the string into a date, then into an epoch timestamp.
            try {
                Date date = formatter.parse(dateString);
                timeStamp = date.getTime();
            } catch (Exception e) {
                SpacesApplication.getLogService().e(TAG, "Unable to parse dueDate String into timestamp. Expected format "
                        + format);
            }
        }
        return timeStamp;
    }

    /**
     * Format an item due date in local time for e.g. display in notification.
     *
     * @param dueDate item due date in ms
     */
    public static String formatDueDate(Long dueDate) {
        Calendar cal = Calendar.getInstance(getAppLocale());
        cal.setTimeInMillis(dueDate);
        String ordinalSuffix = getDayOrdinalSuffix(cal.get(Calendar.DAY_OF_MONTH));
        SimpleDateFormat formatter = new SimpleDateFormat("" + ordinalSuffix + "' MMM yyyy", getAppLocale());
        return formatter.format(cal.getTime());
    }

    /**
     * Return the ordinal suffix to be displayed after a day number.
     * @param day Day of the month to get suffix for
     */
    private static String getDayOrdinalSuffix(int day) {
        if (day >= 11 && day <= 13) {
            return "";
        }
        switch (day % 10) {
            case 1:
                return "";
            case 2:
                return "";
            case 3:
                return "";
            default:
                return "";
        }
    }
}
