/*
 * The two states a comment's attached file version can be in.
 */
package com.weldero.hightail.android.spaces.model.discussion;

public enum CommentFileState {
    AVAILABLE,
    DELETED
}
