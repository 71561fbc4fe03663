package com.weldero.hightail.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldero.hightail.android.widget.observablescrollview.ObservableScrollView;

public abstract class SpaceTodosViewBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final ObservableScrollView scrollView;

    @NonNull
    public final FrameLayout touchContainer;

    /**
     * localFieldCount is passed through unchanged; the implementation passes 0 because it observes
     * no fields.
     */
    protected SpaceTodosViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            FrameLayout contentFrame,
            ObservableScrollView scrollView,
            FrameLayout touchContainer) {
        super(bindingComponent, root, localFieldCount);
        this.contentFrame = contentFrame;
        this.scrollView = scrollView;
        this.touchContainer = touchContainer;
    }
}
