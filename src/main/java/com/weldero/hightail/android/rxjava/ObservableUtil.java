/*
 * Concatenates one to four observables in list order, subscribing to each one only after the
 * previous one completes.
 */
package com.weldero.hightail.android.rxjava;

import java.util.List;

import rx.Observable;

public class ObservableUtil {

    public static <O extends Observable> O concat(List<O> observables) throws IllegalArgumentException {
        int num = observables.size();
        switch (num) {
            case 1:
                return observables.get(0);
            case 2:
                return (O) Observable.concat(observables.get(0), observables.get(1));
            case 3:
                return (O) Observable.concat(observables.get(0), observables.get(1), observables.get(2));
            case 4:
                return (O) Observable.concat(observables.get(0), observables.get(1), observables.get(2), observables.get(3));
            default:
                // An empty list or more than four entries ends here; a single entry is returned
                // unchanged rather than wrapped.
                throw new IllegalArgumentException("Concat currently only supports 4 observables");
        }
    }
}
