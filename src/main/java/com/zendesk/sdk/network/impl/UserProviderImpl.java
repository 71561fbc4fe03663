/*
 * Carries out user operations (adding and removing tags, reading and writing user fields, fetching
 * the user) with one pattern. baseProvider.configureSdk first yields an SdkConfiguration, and its
 * bearer header is then passed to UserRequestExecutor. Each nested ForwardingCallback is built
 * from the caller's callback and overrides only onSuccess. There it turns the response into the
 * value the caller expects, and only if the callback is non-null. The two executor-level steps run
 * one after the other; no request starts before configuration succeeds.
 */
package com.zendesk.sdk.network.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.sdk.model.request.User;
import com.zendesk.sdk.model.request.UserField;
import com.zendesk.sdk.model.request.UserFieldRequest;
import com.zendesk.sdk.model.request.UserFieldResponse;
import com.zendesk.sdk.model.request.UserResponse;
import com.zendesk.sdk.model.request.UserTagRequest;
import com.zendesk.sdk.network.BaseProvider;
import com.zendesk.sdk.network.UserProvider;
import com.zendesk.service.ZendeskCallback;
import com.zendesk.util.CollectionUtils;
import com.zendesk.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class UserProviderImpl implements UserProvider {

    private final BaseProvider baseProvider;
    private final UserRequestExecutor requestExecutor;

    UserProviderImpl(BaseProvider baseProvider, UserRequestExecutor requestExecutor) {
        this.baseProvider = baseProvider;
        this.requestExecutor = requestExecutor;
    }

    @Override
    public void addTags(@NonNull final List<String> tags, @Nullable final ZendeskCallback<List<String>> callback) {
        baseProvider.configureSdk(new ForwardingCallback<SdkConfiguration>(callback) {
            @Override
            public void onSuccess(final SdkConfiguration response) {
                addTagsWithConfig(response);
            }

            private void addTagsWithConfig(final SdkConfiguration config) {
                final String bearerAuthorizationHeader = config.getBearerAuthorizationHeader();

                final UserTagRequest tagRequest = new UserTagRequest();
                // The tag list goes into a UserTagRequest body after passing through
                // CollectionUtils.ensureEmpty.
                tagRequest.setTags(CollectionUtils.ensureEmpty(tags));

                requestExecutor.addTags(bearerAuthorizationHeader, tagRequest, new ForwardingCallback<UserResponse>(callback) {
                    @Override
                    public void onSuccess(final UserResponse response) {
                        handleAddTagsResponse(response);
                    }

                    private void handleAddTagsResponse(final UserResponse response) {
                        if (callback != null) {
                            // The caller gets the tags on the user in the response, not the tags
                            // that were passed in.
                            callback.onSuccess(extractTags(response));
                        }
                    }
                });
            }
        });
    }

    @Override
    public void deleteTags(@NonNull final List<String> tags, @Nullable final ZendeskCallback<List<String>> callback) {
        baseProvider.configureSdk(new ForwardingCallback<SdkConfiguration>(callback) {
            @Override
            public void onSuccess(final SdkConfiguration response) {
                deleteTagsWithConfig(response);
            }

            private void deleteTagsWithConfig(final SdkConfiguration config) {
                final String bearerAuthorizationHeader = config.getBearerAuthorizationHeader();

                // Deletion sends the tags as one comma-separated string instead of a request body.
                final String tagsCSV = StringUtils.toCsvString(CollectionUtils.ensureEmpty(tags));
                requestExecutor.deleteTags(bearerAuthorizationHeader, tagsCSV, new ForwardingCallback<UserResponse>(callback) {
                    @Override
                    public void onSuccess(final UserResponse response) {
                        handleDeleteTagsResponse(response);
                    }

                    private void handleDeleteTagsResponse(final UserResponse response) {
                        if (callback != null) {
                            // As with adding tags, the result is the user's tag list taken from
                            // the response.
                            callback.onSuccess(extractTags(response));
                        }
                    }
                });
            }
        });
    }

    @Override
    public void getUserFields(@Nullable final ZendeskCallback<List<UserField>> callback) {
        baseProvider.configureSdk(new ForwardingCallback<SdkConfiguration>(callback) {
            @Override
            public void onSuccess(final SdkConfiguration response) {
                getUserFieldsWithConfig(response);
            }

            private void getUserFieldsWithConfig(final SdkConfiguration config) {
                final String bearerAuthorizationHeader = config.getBearerAuthorizationHeader();

                requestExecutor.getUserFields(bearerAuthorizationHeader, new ForwardingCallback<UserFieldResponse>(callback) {
                    @Override
                    public void onSuccess(final UserFieldResponse response) {
                        handleGetUserFieldsResponse(response);
                    }

                    private void handleGetUserFieldsResponse(final UserFieldResponse response) {
                        if (callback != null) {
                            // The field definitions are passed straight from the response to the
                            // caller.
                            callback.onSuccess(response.getUserFields());
                        }
                    }
                });
            }
        });
    }

    @Override
    public void setUserFields(@NonNull final Map<String, String> userFields,
                              @Nullable final ZendeskCallback<Map<String, String>> callback) {
        baseProvider.configureSdk(new ForwardingCallback<SdkConfiguration>(callback) {
            @Override
            public void onSuccess(final SdkConfiguration response) {
                setUserFieldsWithConfig(response);
            }

            private void setUserFieldsWithConfig(final SdkConfiguration config) {
                final String bearerAuthorizationHeader = config.getBearerAuthorizationHeader();
                // The caller's map is wrapped as-is in the request body.
                final UserFieldRequest request = new UserFieldRequest(userFields);

                requestExecutor.setUserFields(bearerAuthorizationHeader, request, new ForwardingCallback<UserResponse>(callback) {
                    @Override
                    public void onSuccess(final UserResponse response) {
                        handleSetUserFieldsResponse(response);
                    }

                    private void handleSetUserFieldsResponse(final UserResponse response) {
                        if (callback != null) {
                            // The caller receives the user's field map from the response, not the
                            // map that was sent.
                            callback.onSuccess(extractUserFields(response));
                        }
                    }
                });
            }
        });
    }

    @Override
    public void getUser(@Nullable final ZendeskCallback<User> callback) {
        baseProvider.configureSdk(new ForwardingCallback<SdkConfiguration>(callback) {
            @Override
            public void onSuccess(final SdkConfiguration response) {
                getUserWithConfig(response);
            }

            private void getUserWithConfig(final SdkConfiguration config) {
                final String bearerAuthorizationHeader = config.getBearerAuthorizationHeader();

                requestExecutor.getUser(bearerAuthorizationHeader, new ForwardingCallback<UserResponse>(callback) {
                    @Override
                    public void onSuccess(final UserResponse response) {
                        handleGetUserResponse(response);
                    }

                    private void handleGetUserResponse(final UserResponse response) {
                        if (callback != null) {
                            // Only the User object is handed on; the rest of the response is
                            // dropped.
                            callback.onSuccess(response.getUser());
                        }
                    }
                });
            }
        });
    }

    /**
     * Starts from a new empty list, so a null response or a response without a user yields an
     * empty list. Otherwise it returns the user's tag list as given.
     */
    @NonNull
    private List<String> extractTags(final UserResponse response) {
        List<String> tags = new ArrayList<>();
        if (response != null && response.getUser() != null) {
            tags = response.getUser().getTags();
        }
        return tags;
    }

    /**
     * Starts from a new empty map, so a null response or a response without a user yields an empty
     * map. Otherwise it returns the user's field map as given.
     */
    @NonNull
    private Map<String, String> extractUserFields(final UserResponse response) {
        Map<String, String> userFields = new HashMap<>();
        if (response != null && response.getUser() != null) {
            userFields = response.getUser().getUserFields();
        }
        return userFields;
    }
}
