package com.weldero.hightail.android.spaces.rxjava;

import com.google.gson.Gson;
import com.weldero.hightail.android.network.HttpErrors;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.common.ErrorCodeResponseDTO;
import com.weldero.hightail.android.spaces.services.LogService;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.functions.Func1;

/**
 * An 'OnErrorResumeNext' function for HTTP errors with one status code: their JSON error body is
 * read into an {@link ErrorCodeResponseDTO} and handed to onErrorResponse. Any other error, or a
 * body that can't be read, is passed on unchanged.
 */
public abstract class JsonResponseOnErrorResumeNext<T> implements Func1<Throwable, Observable<T>> {
    private static final String TAG = JsonResponseOnErrorResumeNext.class.getSimpleName();

    private final int statusCode;

    public JsonResponseOnErrorResumeNext(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public Observable<T> call(Throwable error) {
        HttpException httpException = HttpErrors.asHttpException(error);
        // Errors that are not HTTP errors, or that carry another status, go straight to
        // Observable.error.
        if (httpException != null && httpException.code() == statusCode) {
            ErrorCodeResponseDTO response = null;
            try {
                String body = HttpErrors.readErrorBody(httpException.response());
                response = SpacesApplication.getService(Gson.class).fromJson(body, ErrorCodeResponseDTO.class);
            } catch (Exception e) {
                getLogService().e(TAG, "Unable to read error response", e);
            }
            // A null result also passes the original error on. Gson gives null for an empty body.
            if (response != null) {
                return onErrorResponse(response, error);
            }
        }
        return Observable.error(error);
    }

    /**
     * Implementations get the original error as well, so they can still rethrow it.
     */
    public abstract Observable<T> onErrorResponse(ErrorCodeResponseDTO response, Throwable error);

    /**
     * This is overridable, and call only uses it when the body can't be read.
     */
    protected LogService getLogService() {
        return SpacesApplication.getLogService();
    }
}
