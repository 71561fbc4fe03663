package com.weldero.hightail.android.spaces.model.common;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;

/**
 * A DTO model that data binding can observe: property ids passed to notifyPropertyChanged reach
 * the bound views.
 */
public abstract class ObservableDtoModel<T> extends BaseDtoModel<T> implements Observable {
    /**
     * This is null until the first listener is added. Because it is transient, Java serialization
     * and Gson skip it.
     */
    private transient PropertyChangeRegistry callbacks;

    public ObservableDtoModel() {
        super();
    }

    public ObservableDtoModel(T dto) {
        super(dto);
    }

    @Override
    public synchronized void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        if (callbacks == null) {
            callbacks = new PropertyChangeRegistry();
        }
        callbacks.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        if (callbacks != null) {
            callbacks.remove(callback);
        }
    }

    /**
     * Notifies listeners of each property id in turn.
     */
    public void notifyPropertyChanged(int... fieldIds) {
        // If no listener was ever added, nothing is notified.
        synchronized (this) {
            if (callbacks == null) {
                return;
            }
        }
        // Each id is sent as a separate notification, in the order given. An empty id list
        // notifies nothing.
        for (int fieldId : fieldIds) {
            callbacks.notifyCallbacks(this, fieldId, null);
        }
    }
}
