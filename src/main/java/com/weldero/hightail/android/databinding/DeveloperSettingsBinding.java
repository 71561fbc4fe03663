/*
 * Abstract base for the developer settings layout. It holds references to a title, two buttons, an
 * item list and three spinners, plus a bindable scope and view controller that a concrete binding
 * assigns and reads when binding. Every view field is final and set once in the constructor.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldero.hightail.android.spaces.activities.DeveloperSettingsActivity;

public abstract class DeveloperSettingsBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final Spinner firstSpinner;
    @NonNull
    public final Spinner secondSpinner;
    @NonNull
    public final Spinner thirdSpinner;
    @Bindable
    protected DeveloperSettingsActivity.Scope scope;
    @Bindable
    protected DeveloperSettingsActivity.ViewController viewController;

    protected DeveloperSettingsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView titleText
        , Button primaryButton
        , RecyclerView itemList
        , Button secondaryButton
        , Spinner firstSpinner
        , Spinner secondSpinner
        , Spinner thirdSpinner
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.itemList = itemList;
        this.secondaryButton = secondaryButton;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.thirdSpinner = thirdSpinner;
    }
}
