package com.weldero.hightail.android.spaces.model.file;

/**
 * The expiration of a file: value => Number of days for every enumeration value.
 */
public enum SendFileExpirationType {
    ONE(1),
    TWO(2),
    FOUR(4),
    SEVEN(7),
    FOURTEEN(14),
    THIRTY(30),
    SIXTY(60),
    NINTY(90),
    /**
     * NEVER_EXPIRE is 0 and NONE is -1. getValue is a day count only when it is above zero.
     */
    NEVER_EXPIRE(0),
    NONE(-1);

    private final int value;

    SendFileExpirationType(int value) {
        this.value = value;
    }

    /**
     * @return the number of days representing this expiration number.
     */
    public int getValue() {
        return value;
    }
}
