/*
 * Names the dashboard feeds by their request strings and sorts them into activity feeds and to-do
 * feeds, each with an Android string resource for its label.
 */
package com.weldero.hightail.android.spaces.model.dashboard;

import com.weldero.hightail.android.R;

public enum FeedType {
    ALL_WHATSNEW("all"),
    APPROVALS_WHATSNEW("approvals"),
    COMMENTS_WHATSNEW("comments"),
    FOLLOWUPS_WHATSNEW("followups"),
    NEWWORK_WHATSNEW("newwork"),
    MENTIONS_WHATSNEW("mentions"),
    MY_TODOS("my_todos"),
    ASSIGNED_BY_ME("assigned_by_me");

    private final String value;

    private FeedType(String value) {
        this.value = value;
    }

    public String toString() {
        return value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Matches the request string case-insensitively, so "MY_TODOS" finds MY_TODOS; null or unknown
     * input gives null rather than a default.
     */
    public static FeedType fromString(String value) {
        if (value != null) {
            for (FeedType feedType : FeedType.values()) {
                if (value.equalsIgnoreCase(feedType.value)) {
                    return feedType;
                }
            }
        }
        return null;
    }

    /**
     * Defined as the complement of isTodoFeed, so every constant other than MY_TODOS and
     * ASSIGNED_BY_ME counts as an activity feed.
     */
    public boolean isSpacesActivityFeed() {
        return !isTodoFeed();
    }

    public boolean isTodoFeed() {
        return ((this == MY_TODOS) ||
                (this == ASSIGNED_BY_ME));
    }

    public int getDisplayTextResource() {
        switch (this){
            case APPROVALS_WHATSNEW:
                return R.string.approvals;
            case COMMENTS_WHATSNEW:
                return R.string.comments;
            case FOLLOWUPS_WHATSNEW:
                return R.string.followups;
            case MENTIONS_WHATSNEW:
                return R.string.mentions;
            case MY_TODOS:
                return R.string.my_todos;
            case ASSIGNED_BY_ME:
                return R.string.assigned_by_me;
            // NEWWORK_WHATSNEW shares the all-activity label with ALL_WHATSNEW, and the default
            // catches any constant not listed above.
            case NEWWORK_WHATSNEW:
            case ALL_WHATSNEW:
            default:
                return R.string.all_activity;
        }
    }
}
