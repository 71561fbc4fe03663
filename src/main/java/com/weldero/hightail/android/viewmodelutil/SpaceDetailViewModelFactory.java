/*
 * Supplies ViewModelProvider with SpaceDetailViewModel instances that all share the scheduler
 * provider given to the constructor.
 */
package com.weldero.hightail.android.viewmodelutil;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.weldero.hightail.android.rxjava.BaseSchedulerProvider;
import com.weldero.hightail.android.spaces.spacedetail.viewmodel.SpaceDetailViewModel;

public class SpaceDetailViewModelFactory implements ViewModelProvider.Factory {

    private final BaseSchedulerProvider schedulerProvider;

    public SpaceDetailViewModelFactory(BaseSchedulerProvider schedulerProvider) {
        this.schedulerProvider = schedulerProvider;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is ignored; each call returns a fresh SpaceDetailViewModel cast to T, so
        // callers should request only that class.
        return (T) new SpaceDetailViewModel(schedulerProvider);
    }
}
