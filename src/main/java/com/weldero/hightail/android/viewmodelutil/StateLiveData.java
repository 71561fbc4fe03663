package com.weldero.hightail.android.viewmodelutil;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData that posts either a success value or an error.
 *
 * @param <T> The type of data held by this instance, if it succeeded.
 */
public class StateLiveData<T> extends MutableLiveData<StateResult<T>> {

    /**
     * postValue delivers on the main thread later, so calling setError then setSuccess quickly may
     * leave observers seeing only the last value.
     */
    public void setError(Throwable error) {
        final StateResult<T> stateResult = new StateResult<T>().fail(error);
        postValue(stateResult);
    }

    public void setSuccess(T data) {
        final StateResult<T> stateResult = new StateResult<T>().succeed(data);
        postValue(stateResult);
    }
}
