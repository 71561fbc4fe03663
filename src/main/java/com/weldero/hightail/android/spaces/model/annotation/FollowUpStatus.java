/*
 * Lists the states a follow-up can be in, using lower-case names as the text form and UNKNOWN when
 * no text is given.
 */
package com.weldero.hightail.android.spaces.model.annotation;

import java.util.Locale;

public enum FollowUpStatus {
    UNKNOWN, REQUESTED, REASSIGNED, RESOLVED, DELETED, CANCELLED;

    @Override
    public String toString() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    public static FollowUpStatus fromString(final String str) {
        // Case-insensitive, because the input is upper-cased before lookup. Null or empty text
        // gives UNKNOWN, and any other unrecognised text makes Enum.valueOf throw
        // IllegalArgumentException.
        if (str != null && !str.isEmpty()) {
            return Enum.valueOf(FollowUpStatus.class, str.toUpperCase(Locale.ROOT));
        }

        return UNKNOWN;
    }
}
