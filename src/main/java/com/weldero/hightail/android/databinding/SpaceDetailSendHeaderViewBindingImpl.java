/*
 * Binds a space detail header to a Scope of observable values and a ViewController, writing text,
 * visibility, an avatar and a horizontal user list into the inflated views. Setters and change
 * callbacks only OR bits into mDirtyFlags under the object's lock and request a rebind.
 * executeBindings later takes and clears those bits in one locked step, recomputes only the values
 * whose bits are set, and updates only the matching views. Observables are tracked through eight
 * local registration slots, so replacing a nested field or model moves its listener. Both click
 * listeners go through onClick2 to the ViewController.
 */
package com.weldero.hightail.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.databinding.adapters.ImageBindings;
import com.weldero.hightail.android.generated.callback.ClickCallback;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.insight.SpaceShareInsightSummaryModel;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.model.user.IUserModel;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.resources.DisplayTextResource;
import com.weldero.hightail.android.spaces.util.ViewUtil;
import com.weldero.hightail.android.spaces.widget.space_detail.SpaceDetailHeaderComponent;
import com.weldero.hightail.android.widget.SvgImageView;
import com.weldero.hightail.android.widget.TouchProxyView;

import java.util.List;
import java.util.Set;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

/**
 * Implements ClickCallback.ClickHandler so the two ClickCallback listeners built in the
 * constructor report back into onClick2 with their source id.
 */
public class SpaceDetailSendHeaderViewBindingImpl extends SpaceDetailSendHeaderViewBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so sIncludes stays null.
        sIncludes = null;
        // Views that carry an id but no binding expression are mapped to fixed slots 14 to 16 of
        // the bindings array; mapBindings fills the other slots from the views' layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vPlayIcon, 14);
        sViewsWithIds.put(R.id.vSpaceDownloadsIcon, 15);
        sViewsWithIds.put(R.id.vSpaceExpirationIcon, 16);
    }
    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    private final RelativeLayout headerLayout;
    @NonNull
    private final TouchProxyView touchProxy;
    /**
     * Each listener is built once in the constructor and attached only on a full refresh; id 1
     * goes to actionText and id 2 to the touch proxy.
     */
    @Nullable
    private final View.OnClickListener mCallback0;
    @Nullable
    private final View.OnClickListener mCallback1;

    public SpaceDetailSendHeaderViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an array of 17 slots, which the private
        // constructor then casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SpaceDetailSendHeaderViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of local observable slots, matching registration ids 0 to 7 handled in
        // onFieldChange; the view arguments must stay in the order the superclass constructor
        // declares.
        super(bindingComponent, root, 8
            , (SvgImageView) bindings[14]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            , (SvgImageView) bindings[15]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (SvgImageView) bindings[16]
            , (TextView) bindings[10]
            , (TextView) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (RecyclerView) bindings[7]
            , (ImageView) bindings[3]
            );
        // Clearing the tags removes the markers mapBindings used to locate each view, so they do
        // not linger as view tags.
        this.actionText.setTag(null);
        this.countText.setTag(null);
        this.dateText.setTag(null);
        this.emailText.setTag(null);
        this.linkText.setTag(null);
        this.moreText.setTag(null);
        this.nameText.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.sizeText.setTag(null);
        this.sharedText.setTag(null);
        this.headerLayout = (RelativeLayout) bindings[2];
        this.headerLayout.setTag(null);
        this.touchProxy = (TouchProxyView) bindings[6];
        this.touchProxy.setTag(null);
        this.userList.setTag(null);
        this.badgeImage.setTag(null);
        // setRootTag ties this binding to the root view so it can be looked up from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback0 = new ClickCallback(this, 1);
        mCallback1 = new ClickCallback(this, 2);
        // invalidateAll runs last, after the listeners exist, so the first executeBindings can
        // attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses nothing, because bit 0x20000 is part of every
                // mask tested in executeBindings. On its own it forces every value to be
                // recomputed and every view, listener and layout manager to be set.
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x20000 full-refresh bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 and 23 are the ids for viewController and scope, the same ones passed to
        // notifyPropertyChanged below. Any other id returns false, so the caller can tell the
        // variable was not accepted.
        if (27 == variableId) {
            setViewController((SpaceDetailHeaderComponent.ViewController) variable);
        }
        else if (23 == variableId) {
            setScope((SpaceDetailHeaderComponent.Scope) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewController(@Nullable SpaceDetailHeaderComponent.ViewController ViewController) {
        // The controller is not observed, so only this setter marks bit 0x100. That bit feeds just
        // the recipients text, because formatMemberCount is the one computed value that reads the
        // controller; the click handler reads the field directly at click time.
        this.viewController = ViewController;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setScope(@Nullable SpaceDetailHeaderComponent.Scope Scope) {
        // Registering slot 7 makes a whole-object change notification from the Scope (field id 0)
        // set 0x80 through onChangeScope. Passing a new Scope moves that listener from the old
        // one.
        updateRegistration(7, Scope);
        this.scope = Scope;
        synchronized(this) {
            // 0x80 is in every recompute mask, so a new Scope refreshes every scope-derived view.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true tells the framework
        // a rebind is needed; false covers slots or property ids this layout does not use.
        switch (localFieldId) {
            case 0 :
                return onChangeScopeUsers((ObservableList<IUserModel>) object, fieldId);
            case 1 :
                return onChangeScopeShareInsight((SpaceShareInsightSummaryModel) object, fieldId);
            case 2 :
                return onChangeScopeShareInsightField((ObservableField<SpaceShareInsightSummaryModel>) object, fieldId);
            case 3 :
                return onChangeScopeUsersLoaded((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeScopeSpace((SpaceModel) object, fieldId);
            case 5 :
                return onChangeScopeDisplayName((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeScopeSpaceField((ObservableField<SpaceModel>) object, fieldId);
            case 7 :
                return onChangeScope((SpaceDetailHeaderComponent.Scope) object, fieldId);
        }
        return false;
    }
    private boolean onChangeScopeUsers(ObservableList<IUserModel> ScopeUsers, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 means the whole model changed and sets 0x2, which every insight mask tests. Other
     * ids mark one value each: 40 sender, 41 recipients, 43 files, 22 downloads. Example: id 22
     * sets 0x1000, which only 0x21f86 and 0x21086 test, so just the downloads text on emailText is
     * rebuilt.
     */
    private boolean onChangeScopeShareInsight(SpaceShareInsightSummaryModel ScopeShareInsight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new value in the ObservableField sets 0x4; id 40 marks the same sender bit as the model's
     * own sender change.
     */
    private boolean onChangeScopeShareInsightField(ObservableField<SpaceShareInsightSummaryModel> ScopeShareInsight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScopeUsersLoaded(ObservableBoolean ScopeUsersLoaded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Space model property ids map as follows: 32 sent state, 29 received state, 8 description, 5
     * creation time. Id 0 sets 0x10, which every space mask tests.
     */
    private boolean onChangeScopeSpace(SpaceModel ScopeSpace, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScopeDisplayName(ObservableField<String> ScopeDisplayName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 32 on the field shares bit 0x2000 with the model's sent-state change.
     */
    private boolean onChangeScopeSpaceField(ObservableField<SpaceModel> ScopeSpace, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScope(SpaceDetailHeaderComponent.Scope Scope, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing under the lock means changes that arrive during the rest of
            // this method set fresh bits and schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SpaceDetailHeaderComponent.ViewController viewController = this.viewController;
        SpaceDetailHeaderComponent.Scope scope = this.scope;
        // 0x20586 covers full refresh, scope, the insight field and model, the controller (0x100)
        // and recipients (0x400).
        long recipientsDirty = dirtyFlags & 0x20586L;
        String filesCountText;
        int usersLoadedVisibility;
        String displayName;
        String spaceText;
        String sentReceivedText;
        int receivedVisibility;
        ObservableList scopeUsers;
        BindingRecyclerViewAdapter scopeAdapter;
        String senderName;
        String description;
        String downloadsText;
        UserModel sender;
        OnItemBind<IUserModel> scopeItemBinding;
        String recipientsText;
        int sentVisibility;
        String creationTimeText;
        // 0x3ffff covers bits 0 through 17, every bit the setters and callbacks set. If none is
        // set, all values stay null or 0, and because each view update below has a narrower guard,
        // no view is touched.
        if ((dirtyFlags & 0x3ffffL) != 0L) {
            // The users list, its item binding and its adapter are reread only on full refresh, a
            // new Scope, or a change to the list (0x1).
            if ((dirtyFlags & 0x20081L) != 0L) {
                if (scope != null) {
                    scopeUsers = scope.users;
                    scopeItemBinding = scope.itemBinding;
                    scopeAdapter = scope.adapter;
                } else {
                    scopeUsers = null;
                    scopeAdapter = null;
                    scopeItemBinding = null;
                }
                // Re-registering slot 0 moves the list listener to the current list, or drops it
                // when the list is null.
                updateRegistration(0, scopeUsers);
            } else {
                scopeUsers = null;
                scopeAdapter = null;
                scopeItemBinding = null;
            }
            // 0x21f86 is the union of the four insight masks below, plus the full-refresh and
            // scope bits.
            if ((dirtyFlags & 0x21f86L) != 0L) {
                ObservableField<SpaceShareInsightSummaryModel> scopeShareInsightField;
                if (scope != null) {
                    scopeShareInsightField = scope.shareInsight;
                } else {
                    scopeShareInsightField = null;
                }
                // Slot 2 listens to the ObservableField and slot 1 to the model it holds, so both
                // replacing the model and changing its properties are seen.
                updateRegistration(2, scopeShareInsightField);
                SpaceShareInsightSummaryModel scopeShareInsight;
                if (scopeShareInsightField != null) {
                    scopeShareInsight = scopeShareInsightField.get();
                } else {
                    scopeShareInsight = null;
                }
                updateRegistration(1, scopeShareInsight);
                if ((dirtyFlags & 0x20886L) != 0L) {
                    List<FileModel> scopeShareInsightFiles;
                    if (scopeShareInsight != null) {
                        scopeShareInsightFiles = scopeShareInsight.getFiles();
                    } else {
                        scopeShareInsightFiles = null;
                    }
                    // A missing insight or file list counts as 0 files.
                    filesCountText = DisplayTextResource.getFilesText(scopeShareInsightFiles != null ? scopeShareInsightFiles.size() : 0);
                } else {
                    filesCountText = null;
                }
                if ((dirtyFlags & 0x20286L) != 0L) {
                    if (scopeShareInsight != null) {
                        sender = scopeShareInsight.getSender();
                    } else {
                        sender = null;
                    }
                    if (sender != null) {
                        senderName = sender.getName();
                    } else {
                        senderName = null;
                    }
                } else {
                    sender = null;
                    senderName = null;
                }
                // When viewController is null, the recipients text is null even if recipients
                // exist.
                if (recipientsDirty != 0L) {
                    Set scopeShareInsightRecipients = scopeShareInsight != null ? scopeShareInsight.getRecipients() : null;
                    if (viewController != null) {
                        recipientsText = viewController.formatMemberCount(scopeShareInsightRecipients);
                    } else {
                        recipientsText = null;
                    }
                } else {
                    recipientsText = null;
                }
                if ((dirtyFlags & 0x21086L) != 0L) {
                    // A missing insight counts as 0 downloads.
                    downloadsText = DisplayTextResource.getDownloadsText(scopeShareInsight != null ? scopeShareInsight.getDownloads() : 0);
                } else {
                    downloadsText = null;
                }
            } else {
                recipientsText = null;
                downloadsText = null;
                filesCountText = null;
                sender = null;
                senderName = null;
            }
            if ((dirtyFlags & 0x20088L) != 0L) {
                ObservableBoolean scopeUsersLoaded;
                if (scope != null) {
                    scopeUsersLoaded = scope.usersLoaded;
                } else {
                    scopeUsersLoaded = null;
                }
                updateRegistration(3, scopeUsersLoaded);
                // A null usersLoaded counts as false.
                usersLoadedVisibility = ViewUtil.toVisibility(scopeUsersLoaded != null ? scopeUsersLoaded.get() : false);
            } else {
                // 0 is View.VISIBLE, but it is used only when the rootFrame update below is
                // skipped by the same mask, so it never reaches the view.
                usersLoadedVisibility = 0;
            }
            if ((dirtyFlags & 0x200a0L) != 0L) {
                ObservableField<String> scopeDisplayName;
                if (scope != null) {
                    scopeDisplayName = scope.displayName;
                } else {
                    scopeDisplayName = null;
                }
                updateRegistration(5, scopeDisplayName);
                if (scopeDisplayName != null) {
                    displayName = scopeDisplayName.get();
                } else {
                    displayName = null;
                }
            } else {
                displayName = null;
            }
            if ((dirtyFlags & 0x3e0d0L) != 0L) {
                ObservableField<SpaceModel> scopeSpaceField;
                if (scope != null) {
                    scopeSpaceField = scope.space;
                } else {
                    scopeSpaceField = null;
                }
                // The space uses the same two-level registration as the insight: slot 6 for the
                // field and slot 4 for the SpaceModel it holds.
                updateRegistration(6, scopeSpaceField);
                SpaceModel scopeSpace;
                if (scopeSpaceField != null) {
                    scopeSpace = scopeSpaceField.get();
                } else {
                    scopeSpace = null;
                }
                updateRegistration(4, scopeSpace);
                // formatSpace takes the whole model, so only the full-refresh, scope, field or
                // whole-model bits rebuild it; a single property change such as description does
                // not.
                spaceText = (dirtyFlags & 0x200d0L) != 0L ? DisplayTextResource.formatSpace(scopeSpace) : null;
                if ((dirtyFlags & 0x280d0L) != 0L && scopeSpace != null) {
                    description = scopeSpace.getDescription();
                } else {
                    description = null;
                }
                // 0x220d0 adds the sent-state bit 0x2000 to the space base mask 0x200d0.
                long sentDirty = dirtyFlags & 0x220d0L;
                if (sentDirty != 0L) {
                    boolean scopeSpaceIsSent;
                    if (scopeSpace != null) {
                        scopeSpaceIsSent = scopeSpace.isSent();
                    } else {
                        scopeSpaceIsSent = false;
                    }
                    if (sentDirty != 0L) {
                        if (scopeSpaceIsSent) {
                            dirtyFlags |= 0x80000L;
                        } else {
                            dirtyFlags |= 0x40000L;
                        }
                    }
                    sentVisibility = ViewUtil.toVisibility(scopeSpaceIsSent);
                    // The label is read from nameText's resources: sent_files when the space is
                    // sent, otherwise received_files. A null space also gets received_files.
                    sentReceivedText = scopeSpaceIsSent ? this.nameText.getResources().getString(R.string.sent_files)
                            : this.nameText.getResources().getString(R.string.received_files);
                } else {
                    sentReceivedText = null;
                    sentVisibility = 0;
                }
                // Received visibility follows isReceived separately from isSent; a null space
                // counts as not received.
                receivedVisibility = (dirtyFlags & 0x240d0L) != 0L ? ViewUtil.toVisibility(scopeSpace != null ? scopeSpace.isReceived() : false) : 0;
                if ((dirtyFlags & 0x300d0L) != 0L) {
                    // A null space passes creation time 0L to getRelativeTime.
                    creationTimeText = DisplayTextResource.getRelativeTime(scopeSpace != null ? scopeSpace.getCreationTime() : 0L);
                } else {
                    creationTimeText = null;
                }
            } else {
                sentReceivedText = null;
                description = null;
                spaceText = null;
                sentVisibility = 0;
                receivedVisibility = 0;
                creationTimeText = null;
            }
        } else {
            sentReceivedText = null;
            recipientsText = null;
            senderName = null;
            sender = null;
            description = null;
            downloadsText = null;
            filesCountText = null;
            displayName = null;
            spaceText = null;
            creationTimeText = null;
            scopeItemBinding = null;
            scopeUsers = null;
            scopeAdapter = null;
            sentVisibility = 0;
            receivedVisibility = 0;
            usersLoadedVisibility = 0;
        }
        if ((dirtyFlags & 0x20088L) != 0L) {
            // Each view update below uses the same mask that guarded its value, so a value left
            // null or 0 because its bits were clear is never written to a view.
            this.rootFrame.setVisibility(usersLoadedVisibility);
        }
        if ((dirtyFlags & 0x240d0L) != 0L) {
            this.headerLayout.setVisibility(receivedVisibility);
        }
        if ((dirtyFlags & 0x220d0L) != 0L) {
            this.touchProxy.setVisibility(sentVisibility);
            TextViewBindingAdapter.setText(this.nameText, sentReceivedText);
        }
        // The listeners, touch interception and layout manager depend on no variable, so they are
        // set only on a full refresh.
        if ((dirtyFlags & 0x20000L) != 0L) {
            this.touchProxy.setOnClickListener(mCallback1);
            TouchProxyView.bindInterceptTouch(this.touchProxy, true);
            this.actionText.setOnClickListener(mCallback0);
            // Orientation 0 is horizontal in RecyclerView terms, and the layout is not reversed.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.userList, LayoutManagers.linear(0, false));
        }
        if ((dirtyFlags & 0x20586L) != 0L) {
            TextViewBindingAdapter.setText(this.actionText, recipientsText);
        }
        if ((dirtyFlags & 0x20286L) != 0L) {
            TextViewBindingAdapter.setText(this.countText, senderName);
            // The avatar comes from the same sender object whose name fills countText, so both
            // update together.
            ImageBindings.setUserAvatar(this.badgeImage, sender);
        }
        if ((dirtyFlags & 0x280d0L) != 0L) {
            TextViewBindingAdapter.setText(this.dateText, description);
        }
        if ((dirtyFlags & 0x21086L) != 0L) {
            TextViewBindingAdapter.setText(this.emailText, downloadsText);
        }
        if ((dirtyFlags & 0x200d0L) != 0L) {
            TextViewBindingAdapter.setText(this.linkText, spaceText);
        }
        if ((dirtyFlags & 0x20886L) != 0L) {
            TextViewBindingAdapter.setText(this.moreText, filesCountText);
        }
        if ((dirtyFlags & 0x200a0L) != 0L) {
            TextViewBindingAdapter.setText(this.sizeText, displayName);
        }
        if ((dirtyFlags & 0x300d0L) != 0L) {
            TextViewBindingAdapter.setText(this.sharedText, creationTimeText);
        }
        if ((dirtyFlags & 0x20081L) != 0L) {
            // Item ids and the view holder factory are passed as null, leaving both to the
            // library.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.userList, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(scopeItemBinding), scopeUsers, scopeAdapter,
                    (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick2(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        SpaceDetailHeaderComponent.ViewController viewController = this.viewController;
        // viewController != null
        boolean viewControllerAndroidDatabindingViewDataBindingSafeUnboxViewController = false;

        // Both sources call openUsersDialog, 1 from actionText and 2 from the touch proxy; a null
        // controller at click time makes the click do nothing.
        switch(sourceId) {
            case 1: {
                // viewController != null
                viewControllerAndroidDatabindingViewDataBindingSafeUnboxViewController = (viewController) != (null);
                if (viewControllerAndroidDatabindingViewDataBindingSafeUnboxViewController) {
                    viewController.openUsersDialog();
                }
                break;
            }
            case 2: {
                // viewController != null
                viewControllerAndroidDatabindingViewDataBindingSafeUnboxViewController = (viewController) != (null);
                if (viewControllerAndroidDatabindingViewDataBindingSafeUnboxViewController) {
                    viewController.openUsersDialog();
                }
                break;
            }
        }
    }

	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
}
