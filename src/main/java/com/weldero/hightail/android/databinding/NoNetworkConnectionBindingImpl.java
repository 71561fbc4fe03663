/*
 * Binds a no-network screen to a NoNetworkConnectionActivity.Scope of observable booleans and to a
 * ViewController. It shows a status text, connected and disconnected views, airplane-mode and
 * Wi-Fi hint texts with pulse animations, and a rotation that follows searching. Setting scope or
 * viewController, or a change in one of the scope's observed booleans, sets bits in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits, reads the current
 * values and updates only the views whose inputs are dirty. Clicks on four views come back through
 * onClick2 with the id given to each ClickCallback and are passed to the view controller.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.databinding.adapters.AnimationBindings;
import com.weldero.hightail.android.spaces.activities.NoNetworkConnectionActivity;
import com.weldero.hightail.android.spaces.util.ViewUtil;
import com.weldero.hightail.android.widget.SvgImageView;

/**
 * Implements ClickHandler so that the four ClickCallback listeners built in the constructor can
 * hand clicks back to onClick2 on this binding.
 */
public class NoNetworkConnectionBindingImpl extends NoNetworkConnectionBinding implements com.weldero.hightail.android.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The four ids map to slots 13 to 16 of the bindings array; those views are handed to the
        // superclass and are not updated here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vContentView, 13);
        sViewsWithIds.put(R.id.vAirplaneModeIcon, 14);
        sViewsWithIds.put(R.id.vOpenWifiSettingsIcon, 15);
        sViewsWithIds.put(R.id.vToolbar, 16);
    }
    // bits 0-3: scope observables, 0x10: scope, 0x20: view controller, 0x40: listeners and static bindings
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * Retry button: its text switches between the stop and try-again strings with searching, and
     * its click toggles searching.
     */
    @NonNull
    private final Button mboundView10;
    /**
     * Shown or hidden by connectedVisibility.
     */
    @NonNull
    private final TextView mboundView11;
    /**
     * Its click restarts the application through the view controller.
     */
    @NonNull
    private final TextView mboundView12;
    /**
     * Takes the visibility computed for not connected.
     */
    @NonNull
    private final SvgImageView mboundView2;
    /**
     * Shown or hidden by connectedVisibility, together with mboundView11.
     */
    @NonNull
    private final SvgImageView mboundView3;
    /**
     * Receives the status text: searching, no network, or reconnected.
     */
    @NonNull
    private final TextView mboundView4;
    /**
     * Pulses while searching with airplane mode on; its click opens the airplane settings.
     */
    @NonNull
    private final RelativeLayout mboundView5;
    /**
     * Shows the view controller's text for the airplane-mode flag.
     */
    @NonNull
    private final TextView mboundView6;
    /**
     * Pulses while searching with Wi-Fi off; its click opens the Wi-Fi settings.
     */
    @NonNull
    private final RelativeLayout mboundView7;
    /**
     * Shows the view controller's text for the Wi-Fi flag.
     */
    @NonNull
    private final TextView mboundView8;
    /**
     * Takes the not-connected visibility, like mboundView2.
     */
    @NonNull
    private final FrameLayout mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Source id 1: opens the Wi-Fi settings when mboundView7 is clicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Source id 4: restarts the application when mboundView12 is clicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Source id 3: toggles searching when the retry button is clicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings collects the layout's 17 views into an array; the four views listed in
     * sViewsWithIds land in slots 13 to 16.
     */
    public NoNetworkConnectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private NoNetworkConnectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 sizes the observable slots: 0 to 3 for the scope's booleans and 4 for the scope
        // itself, the same slots that onFieldChange handles. Slot 0 of the array is the root,
        // which is stored as coordinator.
        super(bindingComponent, root, 5
            , (SvgImageView) bindings[14]
            , (FrameLayout) bindings[13]
            , (CoordinatorLayout) bindings[0]
            , (SvgImageView) bindings[15]
            , (Toolbar) bindings[16]
            );
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (Button) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (SvgImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (SvgImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (FrameLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.coordinator.setTag(null);
        // Links this binding to the root view so it can be found from that view.
        setRootTag(root);
        // The second argument is the sourceId that onClick2 receives: 1 is Wi-Fi settings, 2 is
        // airplane settings, 3 is the search toggle and 4 is restart.
        mCallback6 = new com.weldero.hightail.android.generated.callback.ClickCallback(this, 2);
        mCallback4 = new com.weldero.hightail.android.generated.callback.ClickCallback(this, 1);
        mCallback5 = new com.weldero.hightail.android.generated.callback.ClickCallback(this, 4);
        mCallback3 = new com.weldero.hightail.android.generated.callback.ClickCallback(this, 3);
        // Schedules the first pass, so the click listeners and all dependent views are set even if
        // no variable is ever assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 on its own is enough, because every mask tested in executeBindings contains
                // 0x40, so all views and the click listeners are rebound.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from a setter call or an observable change until the next
            // executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 and 23 are the same ids that setViewController and setScope pass to
        // notifyPropertyChanged. Any other id returns false, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (27 == variableId) {
            setViewController((com.weldero.hightail.android.spaces.activities.NoNetworkConnectionActivity.ViewController) variable);
        }
        else if (23 == variableId) {
            setScope((com.weldero.hightail.android.spaces.activities.NoNetworkConnectionActivity.Scope) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewController(@Nullable com.weldero.hightail.android.spaces.activities.NoNetworkConnectionActivity.ViewController ViewController) {
        this.viewController = ViewController;
        synchronized(this) {
            // Only 0x20 is set, so only the airplane and Wi-Fi texts (masks 0x74 and 0x78) are
            // recomputed. The click handlers read this.viewController at click time and need no
            // rebind.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setScope(@Nullable com.weldero.hightail.android.spaces.activities.NoNetworkConnectionActivity.Scope Scope) {
        // Moves observable slot 4 to the new scope, so that a whole-scope change later sets 0x10
        // through onChangeScope.
        updateRegistration(4, Scope);
        this.scope = Scope;
        synchronized(this) {
            // 0x10 is part of every value mask, so a new scope re-reads all four booleans and
            // rebinds every view that depends on them.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot number used in updateRegistration. In executeBindings, slot 0 is
        // scope.connected, 1 is scope.searching, 2 is scope.airplaneModeOn and 3 is scope.wifiOn.
        // Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeScopeConnected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeScopeSearching((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeScopeReconnecting((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeScopeRetrying((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeScope((com.weldero.hightail.android.spaces.activities.NoNetworkConnectionActivity.Scope) object, fieldId);
        }
        return false;
    }
    private boolean onChangeScopeConnected(androidx.databinding.ObservableBoolean ScopeConnected, int fieldId) {
        // Only a whole-object change (BR._all) counts; any other fieldId returns false and is
        // ignored. The 0x1 bit feeds the visibilities (0x51) and the status text (0x53).
        if (fieldId == com.weldero.hightail.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScopeSearching(androidx.databinding.ObservableBoolean ScopeSearching, int fieldId) {
        // 0x2 feeds the retry text and rotation (0x52), the status text (0x53) and both pulses
        // (0x56, 0x5a).
        if (fieldId == com.weldero.hightail.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScopeReconnecting(androidx.databinding.ObservableBoolean ScopeReconnecting, int fieldId) {
        // Slot 2 is registered to scope.airplaneModeOn, so 0x4 drives the airplane text (0x74) and
        // the airplane pulse (0x56).
        if (fieldId == com.weldero.hightail.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScopeRetrying(androidx.databinding.ObservableBoolean ScopeRetrying, int fieldId) {
        // Slot 3 is registered to scope.wifiOn, so 0x8 drives the Wi-Fi text (0x78) and the Wi-Fi
        // pulse (0x5a).
        if (fieldId == com.weldero.hightail.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScope(com.weldero.hightail.android.spaces.activities.NoNetworkConnectionActivity.Scope Scope, int fieldId) {
        if (fieldId == com.weldero.hightail.android.BR._all) {
            synchronized(this) {
                    // The same bit as setScope, so a whole-scope change reloads all of the scope's
                    // booleans.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change that arrives during binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NoNetworkConnectionActivity.ViewController viewController = this.viewController;
        NoNetworkConnectionActivity.Scope scope = this.scope;
        boolean connected;
        int disconnectedVisibility;
        ObservableBoolean scopeSearching;
        String retryButtonText;
        boolean airplaneModeOn;
        String airplaneModeText;
        ObservableBoolean scopeWifiOn;
        boolean wifiOn;
        String wifiText;
        int connectedVisibility;
        boolean searching;
        ObservableBoolean scopeAirplaneModeOn;

        // 0x7f covers every bit that can be set from outside. Higher bits are set only here: 0x80
        // and 0x100 mean disconnected and connected, and the pairs from 0x200 to 0x10000 record
        // searching false or true for each mask. Of these pairs, only 0x400 and 0x4000 are tested
        // later.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x53 also contains the searching bit because the status text depends on both flags,
            // so a searching change re-reads connected as well.
            long connectedDirty = dirtyFlags & 0x53L;
            if (connectedDirty != 0) {
                ObservableBoolean scopeConnected = null;
                if (scope != null) {
                    scopeConnected = scope.connected;
                }
                updateRegistration(0, scopeConnected);
                // A null scope or a null field reads as false.
                connected = scopeConnected != null && scopeConnected.get();
                if (connected) {
                    // 0x80 later selects the searching-dependent status text; 0x100 leaves room
                    // for the reconnected text.
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
                // Visibility depends only on connected, scope or a full invalidation (0x51), so a
                // change to searching alone skips it.
                if ((dirtyFlags & 0x51L) != 0) {
                    connectedVisibility = ViewUtil.toVisibility(connected);
                    disconnectedVisibility = ViewUtil.toVisibility(!connected);
                } else {
                    disconnectedVisibility = 0;
                    connectedVisibility = 0;
                }
            } else {
                disconnectedVisibility = 0;
                connected = false;
                connectedVisibility = 0;
            }
            // 0x5e: searching is read when its own bit, the airplane or Wi-Fi bit, scope or a full
            // invalidation is dirty, because the retry text, rotation and both pulses use it.
            if ((dirtyFlags & 0x5eL) != 0) {
                scopeSearching = null;
                if (scope != null) {
                    scopeSearching = scope.searching;
                }
                updateRegistration(1, scopeSearching);
                searching = scopeSearching != null && scopeSearching.get();
                // 0x400 later causes wifiOn to be re-read for the Wi-Fi pulse.
                if ((dirtyFlags & 0x5aL) != 0) {
                    if (searching) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x52L) != 0) {
                    if (searching) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // 0x4000 later causes airplaneModeOn to be re-read for the airplane pulse.
                if ((dirtyFlags & 0x56L) != 0) {
                    if (searching) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x80L) != 0) {
                    if (searching) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x52L) != 0) {
                    // For example, searching true gives R.string.stop and false gives
                    // R.string.try_again.
                    retryButtonText = mboundView10.getResources().getString(searching ? R.string.stop : R.string.try_again);
                } else {
                    retryButtonText = null;
                }
            } else {
                retryButtonText = null;
                scopeSearching = null;
                searching = false;
            }
            if ((dirtyFlags & 0x74L) != 0) {
                scopeAirplaneModeOn = null;
                if (scope != null) {
                    scopeAirplaneModeOn = scope.airplaneModeOn;
                }
                updateRegistration(2, scopeAirplaneModeOn);
                airplaneModeOn = scopeAirplaneModeOn != null && scopeAirplaneModeOn.get();
                // The controller turns the flag into display text; with no controller set, the
                // text is null.
                airplaneModeText = viewController != null ? viewController.getAirplaneModeText(airplaneModeOn) : null;
            } else {
                scopeAirplaneModeOn = null;
                airplaneModeOn = false;
                airplaneModeText = null;
            }
            if ((dirtyFlags & 0x78L) != 0) {
                scopeWifiOn = null;
                if (scope != null) {
                    scopeWifiOn = scope.wifiOn;
                }
                updateRegistration(3, scopeWifiOn);
                wifiOn = scopeWifiOn != null && scopeWifiOn.get();
                // Same pattern as the airplane text; with no controller, the Wi-Fi text is null.
                wifiText = viewController != null ? viewController.getWifiText(wifiOn) : null;
            } else {
                scopeWifiOn = null;
                wifiOn = false;
                wifiText = null;
            }
        } else {
            connectedVisibility = 0;
            disconnectedVisibility = 0;
            retryButtonText = null;
            wifiText = null;
            scopeWifiOn = null;
            wifiOn = false;
            scopeSearching = null;
            airplaneModeOn = false;
            airplaneModeText = null;
            connected = false;
            scopeAirplaneModeOn = null;
            searching = false;
        }

        String statusText;
        // Disconnected case. If only connected changed (0x1), searching was not read above because
        // 0x5e lacks 0x1, so it is read and registered here before choosing between the searching
        // and no-network strings.
        if ((dirtyFlags & 0x80L) != 0) {
            if (scope != null) {
                scopeSearching = scope.searching;
            }
            updateRegistration(1, scopeSearching);
            // If the field is null, searching keeps its value from above, which is false when it
            // was not read.
            if (scopeSearching != null) {
                searching = scopeSearching.get();
            }
            if ((dirtyFlags & 0x5aL) != 0) {
                if (searching) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x52L) != 0) {
                if (searching) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x56L) != 0) {
                if (searching) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x80L) != 0) {
                if (searching) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            statusText = mboundView4.getResources().getString(searching ? R.string.searching_for_network_3dots : R.string.no_network_connection);
        } else {
            statusText = null;
        }
        long statusTextDirty = dirtyFlags & 0x53L;
        // Connected overrides the text. With 0x53 dirty and connected true, 0x80 was not set, so
        // statusText is still null and becomes network_reconnected.
        if (statusTextDirty != 0) {
            if (connected) {
                statusText = mboundView4.getResources().getString(R.string.network_reconnected);
            }
        } else {
            // This null is never applied, because setText below is guarded by the same
            // statusTextDirty.
            statusText = null;
        }
        // When only searching changed (0x2), the first block skipped airplaneModeOn because 0x74
        // lacks 0x2, so it is read here once searching is known to be true.
        if ((dirtyFlags & 0x4000L) != 0) {
            if (scope != null) {
                scopeAirplaneModeOn = scope.airplaneModeOn;
            }
            updateRegistration(2, scopeAirplaneModeOn);
            if (scopeAirplaneModeOn != null) {
                airplaneModeOn = scopeAirplaneModeOn.get();
            }
        }
        boolean wifiOff;
        // 0x400 means searching is true under the Wi-Fi pulse mask. wifiOn may be unread because
        // 0x78 lacks 0x2, so the field is read here; if it is null, wifiOff falls back to !wifiOn.
        if ((dirtyFlags & 0x400L) != 0) {
            if (scope != null) {
                scopeWifiOn = scope.wifiOn;
            }
            updateRegistration(3, scopeWifiOn);
            wifiOff = scopeWifiOn != null ? !scopeWifiOn.get() : !wifiOn;
        } else {
            wifiOff = false;
        }
        long wifiPulseDirty = dirtyFlags & 0x5aL;
        // Example: 0x2 dirty, searching true and wifiOn false sets 0x400, makes wifiOff true, and
        // so pulseWifi is true.
        boolean pulseWifi = wifiPulseDirty != 0 && searching && wifiOff;
        long airplanePulseDirty = dirtyFlags & 0x56L;
        // The airplane pulse needs searching true and airplane mode on; if either is false, false
        // is passed so that any pulse is cleared.
        boolean pulseAirplaneMode = airplanePulseDirty != 0 && searching && airplaneModeOn;

        if ((dirtyFlags & 0x52L) != 0) {
            // Rotation and retry text both depend only on searching, scope or a full invalidation
            // (0x52).
            AnimationBindings.setRotate(this.mboundView1, searching);
            TextViewBindingAdapter.setText(this.mboundView10, retryButtonText);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Runs only on a full invalidation, such as the first pass after construction. The
            // listeners are final, so later passes do not need to reattach them.
            this.mboundView10.setOnClickListener(mCallback3);
            this.mboundView12.setOnClickListener(mCallback5);
            this.mboundView5.setOnClickListener(mCallback6);
            this.mboundView7.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // mboundView11 and mboundView3 follow connected; mboundView2 and mboundView9 follow
            // its negation.
            this.mboundView11.setVisibility(connectedVisibility);
            this.mboundView2.setVisibility(disconnectedVisibility);
            this.mboundView3.setVisibility(connectedVisibility);
            this.mboundView9.setVisibility(disconnectedVisibility);
        }
        if (statusTextDirty != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, statusText);
        }
        if (airplanePulseDirty != 0) {
            // Every pulse change is passed on, including false, so the pulse stops when searching
            // ends or airplane mode turns off.
            AnimationBindings.setPulse(this.mboundView5, pulseAirplaneMode);
        }
        if ((dirtyFlags & 0x74L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, airplaneModeText);
        }
        if (wifiPulseDirty != 0) {
            AnimationBindings.setPulse(this.mboundView7, pulseWifi);
        }
        if ((dirtyFlags & 0x78L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, wifiText);
        }
    }

    @Override
    public final void onClick2(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                NoNetworkConnectionActivity.ViewController viewController = this.viewController;
                if (viewController != null) {
                    viewController.openWifiSettings();
                }
                break;
            }
            case 2: {
                NoNetworkConnectionActivity.ViewController viewController = this.viewController;
                if (viewController != null) {
                    viewController.openAirplaneSettings();
                }
                break;
            }
            case 3: {
                // The retry button passes the opposite of the current scope.searching to
                // setSearching. Nothing happens if the scope or its searching field is null.
                NoNetworkConnectionActivity.ViewController viewController = this.viewController;
                NoNetworkConnectionActivity.Scope scope = this.scope;
                if (viewController != null && scope != null) {
                    ObservableBoolean scopeSearching = scope.searching;
                    if (scopeSearching != null) {
                        viewController.setSearching(!scopeSearching.get());
                    }
                }
                break;
            }
            case 4: {
                NoNetworkConnectionActivity.ViewController viewController = this.viewController;
                if (viewController != null) {
                    viewController.restartApplication();
                }
                break;
            }
        }
    }
}
