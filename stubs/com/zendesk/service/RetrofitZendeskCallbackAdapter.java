// Stand-in for the Zendesk SDK 1.x class com.zendesk.service.RetrofitZendeskCallbackAdapter (not served by any
// registry): hands a Retrofit call's outcome to a ZendeskCallback.
package com.zendesk.service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitZendeskCallbackAdapter<T> implements Callback<T> {

    private final ZendeskCallback<T> callback;

    public RetrofitZendeskCallbackAdapter(ZendeskCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (callback == null) {
            return;
        }
        if (response.isSuccessful()) {
            callback.onSuccess(response.body());
        } else {
            final String reason = response.code() + " " + response.message();
            callback.onError(new ErrorResponse() {
                @Override
                public String getReason() {
                    return reason;
                }
            });
        }
    }

    @Override
    public void onFailure(Call<T> call, final Throwable t) {
        if (callback != null) {
            callback.onError(new ErrorResponse() {
                @Override
                public String getReason() {
                    return t.getMessage();
                }
            });
        }
    }
}
