/*
 * Supplies AccessCodeViewModel instances to a ViewModelProvider, handing each one the Application
 * and scheduler provider captured at construction.
 */
package com.weldero.hightail.android.spaces.accesscode.viewmodelfactory;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.weldero.hightail.android.rxjava.BaseSchedulerProvider;
import com.weldero.hightail.android.spaces.accesscode.viewmodel.AccessCodeViewModel;

public class AccessCodeViewModelFactory implements ViewModelProvider.Factory {

    private final Application application;

    private final BaseSchedulerProvider schedulerProvider;

    public AccessCodeViewModelFactory(Application application, BaseSchedulerProvider schedulerProvider) {
        this.application = application;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The requested modelClass is not consulted, so every call builds a fresh
        // AccessCodeViewModel; the unchecked cast to T only holds when the provider asks for that
        // class or one of its supertypes.
        return (T) new AccessCodeViewModel(application, schedulerProvider);
    }
}
