package com.weldero.hightail.android.network;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

public class HttpErrors {

    /**
     * Reads the error body of the response. Returns an empty string if it cannot be read.
     */
    public static String readErrorBody(Response response) {
        // Stays empty when the body is missing or reading it throws, so callers can append it to
        // messages without a null check.
        String errorBody = "";
        try {
            errorBody = response.errorBody().string();
        } catch (Exception ignore) {
        }
        return errorBody;
    }

    /**
     * Returns the throwable as an HttpException, or null if it is not one.
     */
    public static HttpException asHttpException(Throwable e) {
        // A plain cast would throw for other errors; null lets callers test and branch in one
        // step.
        return e instanceof HttpException ? (HttpException) e : null;
    }
}
