/*
 * Maps the activity type strings of a dashboard payload to constants, with GENERIC as the
 * fallback; BasePayloadModel.getActivityType converts through fromString.
 */
package com.weldero.hightail.android.spaces.model.dashboard;

public enum ActivityType {
    GENERIC("generic"),
    COMMENT("comment"),
    FILE("file"),
    FILE_VERSION("file_version"),
    APPROVAL("approval"),
    FOLLOWUP("followup"),
    MENTION("mention"),
    SPACE("space"),
    SPACE_SHARE("space_share"),
    SPACE_SEND("space_send"),
                                        ;

    private final String value;

    private ActivityType(String value) {
        this.value = value;
    }

    /**
     * Returns the lowercase wire value rather than the constant name, so FILE_VERSION prints as
     * "file_version".
     */
    public String toString() {
        return value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Matches case-insensitively, so "Space_Share" gives SPACE_SHARE; null or unknown input gives
     * GENERIC, never null.
     */
    public static ActivityType fromString(String value) {
        if (value != null) {
            for (ActivityType at : ActivityType.values()) {
                if (value.equalsIgnoreCase(at.value)) {
                    return at;
                }
            }
        }
        return GENERIC;
    }

}
