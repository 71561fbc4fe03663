package com.weldero.hightail.android.spaces.widget.send;

import android.content.res.Resources;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.util.TimeUtil;

/**
 * The expiry choices of a send, their labels, and the expiry timestamp each one gives.
 */
public class SendExpiration {
    /**
     * 86,400,000 ms. Being a long, days * DAY_MILLIS is computed in long arithmetic without int
     * overflow.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * Each choice is a number of days from now; NEVER has no expiry and CUSTOM is a date the user
     * picks elsewhere.
     */
    public enum ExpirationDate {
        NEVER(0),
        ONE_DAY(1),
        ONE_WEEK(7),
        TWO_WEEKS(14),
        ONE_MONTH(30),
        /**
         * -1 is only a marker; toMillis treats it like NEVER.
         */
        CUSTOM(-1);

        private final int days;

        ExpirationDate(int days) {
            this.days = days;
        }

        public int getDays() {
            return days;
        }
    }

    /**
     * The expiry timestamp (milliseconds) for the choice counted from now; NEVER and CUSTOM give
     * {@link SpaceModel#EXPIRED_TIMESTAMP}, which a send request reads as no expiry.
     */
    public static long toMillis(ExpirationDate date) {
        // NEVER (0), CUSTOM (-1) and a null choice all end here.
        if (date == null || date.days <= 0) {
            return SpaceModel.EXPIRED_TIMESTAMP;
        }
        // ONE_WEEK gives now + 7 * 86,400,000 = now + 604,800,000 ms.
        return TimeUtil.currentTimeMillis() + date.days * DAY_MILLIS;
    }

    /**
     * The text of the choice in a list: "Never" or "N days from now".
     */
    public static CharSequence getLabel(ExpirationDate date, Resources resources) {
        if (date == null || date == ExpirationDate.NEVER) {
            return resources.getString(R.string.never);
        }
        if (date == ExpirationDate.CUSTOM) {
            return resources.getString(R.string.expires_at);
        }
        // days picks the plural form and also fills in the number.
        return resources.getQuantityString(R.plurals.x_days_from_now, date.days, date.days);
    }

    /**
     * The description under the expiry option: "Never expire" or "Expires N days from now".
     */
    public static CharSequence getDescription(ExpirationDate date, Resources resources) {
        if (date == null || date == ExpirationDate.NEVER) {
            return resources.getString(R.string.never_expire);
        }
        if (date == ExpirationDate.CUSTOM) {
            return resources.getString(R.string.expires_at);
        }
        // The day label follows the expires_at text, separated by a space.
        return resources.getString(R.string.expires_at) + " " + getLabel(date, resources);
    }
}
