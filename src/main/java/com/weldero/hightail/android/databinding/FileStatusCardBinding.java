/*
 * Declares the view fields and bindable variables of the file status card;
 * FileStatusCardBindingImpl supplies the views to this constructor and does all change tracking
 * and view updates.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FileStatusCardBinding extends ViewDataBinding {

    @NonNull
   public final android.widget.TextView statusText;
    @NonNull
   public final androidx.cardview.widget.CardView card;
    @NonNull
   public final com.github.rahatarmanahmed.cpv.CircularProgressView progressView;
    @NonNull
   public final android.widget.ImageView icon;
    /**
     * The subclass setters write these three; only mScope is observed, and the displayed model is
     * read through it.
     */
    @Bindable
    protected com.weldero.hightail.android.spaces.model.file.FileStatusModel mModel;
    @Bindable
    protected com.weldero.hightail.android.spaces.widget.space_detail.FileStatusCardComponent.ViewController mViewController;
    @Bindable
    protected com.weldero.hightail.android.spaces.widget.space_detail.FileStatusCardComponent.Scope mScope;

    /**
     * localFieldCount tells the base class how many observables the subclass may register;
     * FileStatusCardBindingImpl passes 3.
     */
    protected FileStatusCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView statusText
        , androidx.cardview.widget.CardView card
        , com.github.rahatarmanahmed.cpv.CircularProgressView progressView
        , android.widget.ImageView icon
        ) {
        super(bindingComponent, root, localFieldCount);
        this.statusText = statusText;
        this.card = card;
        this.progressView = progressView;
        this.icon = icon;
    }
}
