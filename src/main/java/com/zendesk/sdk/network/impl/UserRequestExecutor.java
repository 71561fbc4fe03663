/*
 * Turns each user operation into a Retrofit Call from UserService and enqueues it, so every method
 * returns at once and the result arrives later. Each Call's outcome reaches the given
 * ZendeskCallback through a RetrofitZendeskCallbackAdapter. The bearer header may be null and is
 * passed to UserService unchanged.
 */
package com.zendesk.sdk.network.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendesk.sdk.model.request.UserFieldRequest;
import com.zendesk.sdk.model.request.UserFieldResponse;
import com.zendesk.sdk.model.request.UserResponse;
import com.zendesk.sdk.model.request.UserTagRequest;
import com.zendesk.sdk.network.UserService;
import com.zendesk.service.RetrofitZendeskCallbackAdapter;
import com.zendesk.service.ZendeskCallback;

import retrofit2.Call;

class UserRequestExecutor {

    private final UserService userService;

    UserRequestExecutor(final UserService userService) {
        this.userService = userService;
    }

    void addTags(@Nullable final String bearerAuthorizationHeader,
                 @NonNull final UserTagRequest tagRequest,
                 final ZendeskCallback<UserResponse> callback) {
        Call userTagResponseCall = userService.addTags(bearerAuthorizationHeader, tagRequest);
        // enqueue runs the request asynchronously, and the adapter forwards the outcome to the
        // callback.
        userTagResponseCall.enqueue(new RetrofitZendeskCallbackAdapter<>(callback));
    }

    void deleteTags(@Nullable final String bearerAuthorizationHeader,
                    @NonNull final String tagsCSV,
                    final ZendeskCallback<UserResponse> callback) {
        Call userTagResponseCall = userService.deleteTags(bearerAuthorizationHeader, tagsCSV);
        // The tags arrive already joined into one comma-separated string.
        userTagResponseCall.enqueue(new RetrofitZendeskCallbackAdapter<>(callback));
    }

    void getUserFields(@Nullable final String bearerAuthorizationHeader,
                       final ZendeskCallback<UserFieldResponse> callback) {
        Call<UserFieldResponse> getUserFieldsCall = userService.getUserFields(bearerAuthorizationHeader);
        // Unlike the other calls here, this Call is typed, so the adapter's type argument is
        // inferred from UserFieldResponse.
        getUserFieldsCall.enqueue(new RetrofitZendeskCallbackAdapter<>(callback));
    }

    void setUserFields(@Nullable final String bearerAuthorizationHeader,
                       final UserFieldRequest userFields,
                       final ZendeskCallback<UserResponse> callback) {
        final Call setUserFieldsCall = userService.setUserFields(bearerAuthorizationHeader, userFields);
        // The adapter type is stated explicitly because the Call it is built for is raw.
        setUserFieldsCall.enqueue(new RetrofitZendeskCallbackAdapter<UserResponse>(callback));
    }

    void getUser(@Nullable final String bearerAuthorizationHeader,
                 final ZendeskCallback<UserResponse> callback) {
        final Call getUserCall = userService.getUser(bearerAuthorizationHeader);
        // The adapter type is stated explicitly because the Call it is built for is raw.
        getUserCall.enqueue(new RetrofitZendeskCallbackAdapter<UserResponse>(callback));
    }
}
