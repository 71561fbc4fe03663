/*
 * Maps the activity verb strings of a dashboard payload to constants; unlike ActivityType it has
 * no fallback, so BasePayloadModel.getActivityVerb can return null.
 */
package com.weldero.hightail.android.spaces.model.dashboard;

public enum ActivityVerb {
    ADD("add"),
    EDIT("edit"),
    DELETE("delete"),
    APPROVED("approved"),
    COMPLETELY_APPROVED("completely_approved"),
    UNAPPROVED("unapproved"),
    REQUESTED("requested"),
    REASSIGNED("reassigned"),
    RESOLVED("resolved"),
    NONE("none"),
    ;

    private final String value;

    private ActivityVerb(String value) {
        this.value = value;
    }

    /**
     * Gives the wire value, e.g. "completely_approved", not the constant name.
     */
    public String toString() {
        return value;
    }

    public String getValue() {
        return value;
    }

    /**
     * A case-insensitive linear scan over values() that returns null for null or unmatched input,
     * so callers must check before switching on the result, since a switch on a null enum throws
     * NullPointerException.
     */
    public static ActivityVerb fromString(String value) {
        if (value != null) {
            for (ActivityVerb av : ActivityVerb.values()) {
                if (value.equalsIgnoreCase(av.value)) {
                    return av;
                }
            }
        }
        return null;
    }

}
