/*
 * Declares the share form's binding. It holds twelve view references as public final fields, from
 * the app bar and toolbar to the contacts field, the message editor and the share-option views. It
 * also holds two bindable variables, a view controller and a scope. The protected constructor
 * passes the root and local field count to the base class before storing each view, so a subclass
 * supplies every view from its inflated layout, non-null as annotated.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import com.weldero.hightail.android.spaces.activities.ShareFormActivity;
import com.weldero.hightail.android.spaces.widget.contact_autocomplete.PasteableContactsCompletionView_;
import com.weldero.hightail.android.widget.AllDoneEditText;
import com.weldero.hightail.android.widget.KeyboardDetector;

public abstract class ActivityShareFormBinding extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final TextView changeShareOptionText;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final com.weldero.hightail.android.spaces.widget.navigation.HtNavigationView_ navigationView;
    @NonNull
    public final KeyboardDetector keyboardDetector;
    @NonNull
    public final AllDoneEditText messageEditText;
    @NonNull
    public final PasteableContactsCompletionView_ contactsView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView shareOptionLink;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final RelativeLayout shareOptionContainer;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    // variables
    @Bindable
    protected ShareFormActivity.ViewController mViewController;
    /**
     * Scope and ViewController are nested types of the share form activity; subclasses write these
     * fields through their setters and read them when binding and handling clicks.
     */
    @Bindable
    protected ShareFormActivity.Scope mScope;

    /**
     * The twelve view arguments come in a fixed order. Several of them share the TextView type, so
     * a subclass that swaps two of them still compiles but wires the wrong views.
     */
    protected ActivityShareFormBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , AppBarLayout appBarLayout
            , TextView changeShareOptionText
            , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
            , com.weldero.hightail.android.spaces.widget.navigation.HtNavigationView_ navigationView
            , KeyboardDetector keyboardDetector
            , AllDoneEditText messageEditText
            , PasteableContactsCompletionView_ contactsView
            , TextView titleText
            , TextView shareOptionLink
            , FrameLayout contentContainer
            , RelativeLayout shareOptionContainer
            , androidx.appcompat.widget.Toolbar toolbar
            ) {
        // Base setup runs first; localFieldCount sets how many observed objects the subclass can
        // register and then index in onFieldChange.
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.changeShareOptionText = changeShareOptionText;
        this.coordinatorLayout = coordinatorLayout;
        this.navigationView = navigationView;
        this.keyboardDetector = keyboardDetector;
        this.messageEditText = messageEditText;
        this.contactsView = contactsView;
        this.titleText = titleText;
        this.shareOptionLink = shareOptionLink;
        this.contentContainer = contentContainer;
        this.shareOptionContainer = shareOptionContainer;
        this.toolbar = toolbar;
    }
}
