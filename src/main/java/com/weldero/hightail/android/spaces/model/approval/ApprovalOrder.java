package com.weldero.hightail.android.spaces.model.approval;

import java.util.Locale;

/**
 * Approval way is the manner in which an approval request is sequenced
 */
public enum ApprovalOrder {
    /**
     * Approvers may respond in any order.
     */
    ANY,

    /**
     * Approvers respond one after another in sequence.
     */
    CHAIN;


    @Override
    public String toString() {
        return name().toLowerCase(Locale.ROOT);
    }

    /**
     * Null or empty input becomes ANY. Other input is upper-cased, so toString output such as
     * "chain" maps back, while unknown names throw IllegalArgumentException.
     */
    public static ApprovalOrder fromString(String value) {
        if (value == null || value.isEmpty()) {
            return ApprovalOrder.ANY;
        }
        return ApprovalOrder.valueOf(value.toUpperCase(Locale.ROOT));
    }
}
