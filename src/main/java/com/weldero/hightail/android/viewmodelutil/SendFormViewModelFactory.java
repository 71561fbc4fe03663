/*
 * Supplies ViewModelProvider with SendFormViewModel instances, handing each one the Application
 * and scheduler provider given to this factory's constructor.
 */
package com.weldero.hightail.android.viewmodelutil;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.weldero.hightail.android.rxjava.BaseSchedulerProvider;
import com.weldero.hightail.android.spaces.sendform.viewmodel.SendFormViewModel;

public class SendFormViewModelFactory implements ViewModelProvider.Factory {

    private final Application application;
    private final BaseSchedulerProvider schedulerProvider;

    public SendFormViewModelFactory(Application application, BaseSchedulerProvider schedulerProvider) {
        this.application = application;
        this.schedulerProvider = schedulerProvider;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The requested modelClass is not consulted: every call builds a new SendFormViewModel and
        // casts it to T, so callers should request only that class.
        return (T) new SendFormViewModel(application, schedulerProvider);
    }
}
