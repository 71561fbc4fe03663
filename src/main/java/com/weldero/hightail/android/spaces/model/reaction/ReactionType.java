/*
 * Lists the two reaction kinds and converts them to and from lowercase text.
 */
package com.weldero.hightail.android.spaces.model.reaction;

public enum ReactionType {
    THUMBSUP,
    HEART_EYES;

    @Override
    public String toString() {
        return name().toLowerCase();
    }

    /**
     * Null or empty text gives THUMBSUP; unknown text makes valueOf throw.
     */
    public static ReactionType fromString(String text) {
        return (text != null && !text.isEmpty()) ?
                valueOf(text.toUpperCase()) :
                THUMBSUP;
    }
}
