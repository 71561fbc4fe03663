package com.weldero.hightail.android.viewmodelutil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A wrapper that holds either a success value or an error value, along with a status.
 *
 * @param <T> the type of data held if the result is a success.
 */
public class StateResult<T> {

    @NonNull
    private Status status = Status.CREATED;
    @Nullable
    private T data = null;
    @Nullable
    private Throwable error = null;

    /**
     * Clears any earlier error so a result never holds both data and an error; returns this for
     * chaining.
     */
    public StateResult<T> succeed(@NonNull T data) {
        status = Status.SUCCESS;
        this.data = data;
        error = null;
        return this;
    }

    /**
     * Clears data so a failed result never exposes a stale success value.
     */
    public StateResult<T> fail(@NonNull Throwable error) {
        status = Status.ERROR;
        data = null;
        this.error = error;
        return this;
    }

    @NonNull
    public Status getStatus() {
        return status;
    }

    @Nullable
    public T getData() {
        return data;
    }

    @Nullable
    public Throwable getError() {
        return error;
    }

    /**
     * Only CREATED, SUCCESS and ERROR are ever set by this class.
     */
    public enum Status {
        CREATED, SUCCESS, ERROR, LOADING, COMPLETE
    }
}
