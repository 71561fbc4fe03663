/*
 * Carries the result of a login or registration attempt as one of five outcome types, paired with
 * the user model the sender supplies.
 */
package com.weldero.hightail.android.spaces.events;

import com.weldero.hightail.android.spaces.model.user.UserModel;

public class UserEvent {
    public enum Type {
        LOG_IN_SUCCESS,
        LOG_IN_FAILURE,
        REGISTRATION_SUCCESS,
        /**
         * Registration failures are split into a duplicate case and a general case.
         */
        REGISTRATION_FAILURE_DUPLICATE,
        REGISTRATION_FAILURE_GENERAL,
    }

    public Type type;
    public UserModel user;

    public UserEvent(Type type, UserModel user) {
        this.type = type;
        this.user = user;
    }
}
