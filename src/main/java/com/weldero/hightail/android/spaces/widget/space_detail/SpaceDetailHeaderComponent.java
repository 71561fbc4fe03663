/*
 * Drives the header of a space detail screen. The constructor injects dependencies, registers on
 * the EventBus and calls loadSpace, which zips the space summary and the space record into the
 * Scope and then fills the member list from either share recipients or subscribers. Scope holds
 * the observable state the layout binds to, including a user strip capped at five avatars with an
 * overflow label. ViewController handles renaming, saving the description, focus changes and
 * opening the users dialog. The @Subscribe handlers keep Scope in step with space events,
 * reloading everything when members change or a refresh is requested.
 */
package com.weldero.hightail.android.spaces.widget.space_detail;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentTransaction;

import com.weldero.hightail.android.BR;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.lifecycle.LifecycleTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.NotificationType;
import com.weldero.hightail.android.spaces.events.SpaceEvent;
import com.weldero.hightail.android.spaces.events.SpaceFileCountChangedEvent;
import com.weldero.hightail.android.spaces.model.insight.SpaceShareInsightSummaryModel;
import com.weldero.hightail.android.spaces.model.permissions.SpaceActions;
import com.weldero.hightail.android.spaces.model.space.ISpaceModel;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.model.subscriber.SubscriberModel;
import com.weldero.hightail.android.spaces.model.user.IUserModel;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.pusher.events.SpaceDetailRefreshEvent;
import com.weldero.hightail.android.spaces.pusher.events.SpaceModifiedEvent;
import com.weldero.hightail.android.spaces.resources.InsightResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.CollectionUtil;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.weldero.hightail.android.spaces.widget.file_detail.IUsersDialogFragment;
import com.weldero.hightail.android.wilson.ViewScope;
import com.weldero.hightail.android.wilson.WilsonComponent;
import com.weldero.hightail.android.wilson.WilsonViewController;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Func2;

public class SpaceDetailHeaderComponent extends WilsonComponent<ViewDataBinding,
        SpaceDetailHeaderComponent.Scope, SpaceDetailHeaderComponent.ViewController> {

    /**
     * Tag passed to every logService call in this class.
     */
    private static final String LOG_TAG = SpaceDetailHeaderComponent.class.getSimpleName();
    public @Inject EventBus eventBus;
    public @Inject LogService logService;
    public @Inject SpaceResource spaceResource;
    public @Inject InsightResource insightResource;

    public SpaceDetailHeaderComponent(ViewDataBinding dataBinding, Scope scope) {
        super(dataBinding, scope);
        // Must come before eventBus.register, since eventBus and the other @Inject fields are null
        // until injection fills them.
        inject(this);

        // Registered for the lifetime of the component, until its screen is destroyed, so the
        // @Subscribe handlers below fire for every matching event on this bus.
        eventBus.register(this);
        unregisterOnDestroy(eventBus);

        ViewController vc = new ViewController();
        setViewController(vc);
        // Loading starts immediately, so the Scope must already hold the space whose id getSpaceId
        // returns.
        loadSpace(scope.getSpaceId());
    }

    /**
     * Resets usersLoaded first, so the layout sees the user list as pending until one of the user
     * requests below succeeds.
     */
    private void loadSpace(String spaceId) {
        getScope().usersLoaded.set(false);
        // zip waits for both requests and pairs their results, so space, summary, displayName and
        // description are set together. untilDestroy stops delivery once the component's lifecycle
        // ends.
        rx.Observable.zip(
            spaceResource.getApiResource().getSpaceSummary(spaceId),
            spaceResource.getApiResource().getSpaceById(spaceId),
            new Func2<SpaceSummaryV2Model, SpaceModel, SpaceSummaryPair>() {
                @Override
                public SpaceSummaryPair call(SpaceSummaryV2Model summaryModel, SpaceModel spaceModel) {
                    // Func2 receives the summary first, but the pair's constructor takes the space
                    // first.
                    return new SpaceSummaryPair(spaceModel, summaryModel);
                }
            }
        ).compose(LifecycleTransformers.untilDestroy(getLifecycleProvider())).subscribe(new SimpleSubscriber() {
            @Override
            public void onNext(final Object o) {
                onSummaryLoaded((SpaceSummaryPair) o);
            }
            public void onSummaryLoaded(final SpaceSummaryPair spaceSummaryPair) {
                super.onNext(spaceSummaryPair);
                getScope().space.set(spaceSummaryPair.getSpace());
                getScope().summary.set(spaceSummaryPair.getSummary());
                // Duplicates updateDisplayName; summary.set above already triggers it through the
                // Scope callback when a different summary instance is stored.
                getScope().displayName.set(StringUtil.truncate(spaceSummaryPair.getSummary().getDisplayName().toString(), 25));
                getScope().description.set(spaceSummaryPair.getSpace().getDescription());
            }
        });

        // Branches on the space already held in the Scope when loadSpace is called, not on the one
        // the zip above delivers later.
        if (getScope().space.get().isSendSpace()) {
            // for a send space the listed users are the share's recipients
            insightResource.getApiResource().getSpaceShareSummary(spaceId)
                .compose(LifecycleTransformers.untilDestroy(getLifecycleProvider()))
                .subscribe(new SimpleSubscriber() {

                    @Override
                    public void onNext(Object o) {
                        onInsightLoaded((SpaceShareInsightSummaryModel) o);
                    }
                    public void onInsightLoaded(final SpaceShareInsightSummaryModel shareInsight) {
                        getScope().shareInsight.set(shareInsight);
                        // Recipients of the share become the user models listed in the header.
                        List<IUserModel> users = UserModel.createFromEmail(shareInsight.getRecipients());

                        // replaceUsers clears before adding, so bound lists see the old members
                        // removed and then the new ones added; usersLoaded is raised only
                        // afterwards.
                        getScope().replaceUsers(users);
                        getScope().usersLoaded.set(true);
                    }
                });
        } else {
            spaceResource.getApiResource().listSubscribers(spaceId)
                    .compose(LifecycleTransformers.untilDestroy(getLifecycleProvider()))
                    .subscribe(new SimpleSubscriber() {
                        @Override
                        public void onNext(final Object o) {
                            onUsersLoaded((List<SubscriberModel>)o);
                        }

                        public void onUsersLoaded(final List<SubscriberModel> userModels) {
                            final List<IUserModel> users = CollectionUtil.filterNonNull(userModels.toArray(), IUserModel.class);

                            getScope().replaceUsers(users);
                            getScope().usersLoaded.set(true);
                        }

                        // Failures are only logged, so usersLoaded stays false from the reset at
                        // the start of loadSpace.
                        @Override
                        public void onError(final Throwable e) {
                            logService.e(LOG_TAG, e.getMessage(), e);
                        }
                    });
        }
    }

    /**
     * Observable state bound by the header layout. The constructor accepts null for the space, the
     * summary or the users, and each field is created even when its initial value is missing.
     */
    public static class Scope extends ViewScope {

        private static final String TAG = "SpaceDetailHeaderComponent$Scope";

        public final ObservableField<SpaceModel> space;
        public final ObservableField<SpaceSummaryV2Model> summary;
        public final ObservableField<SpaceShareInsightSummaryModel> shareInsight;
        public final ObservableField<String> displayName;
        public final ObservableField<String> description;
        public final ObservableList<IUserModel> users;
        public final ObservableBoolean usersLoaded;
        public final ObservableBoolean renaming;
        public final OnItemBind<IUserModel> itemBinding;
        public final BindingRecyclerViewAdapter<IUserModel> adapter;

        public Scope(SpaceModel space, SpaceSummaryV2Model summary, ObservableList<IUserModel> users) {
            this.space = new ObservableField<>(space);
            this.summary = new ObservableField<>(summary);
            // Any later summary.set recomputes displayName, so the summary must not be set to null
            // afterwards, because updateDisplayName dereferences it.
            this.summary.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    updateDisplayName();
                }
            });
            this.shareInsight = new ObservableField<>();
            this.displayName = new ObservableField<>();
            this.description = new ObservableField<>();
            // These calls must follow the creation of displayName and description, because both
            // update methods write into those fields.
            if (space != null) updateDescription();
            if (summary != null) updateDisplayName();

            this.usersLoaded = new ObservableBoolean(false);
            this.renaming = new ObservableBoolean(false);
            // Chooses a layout per row. Positions 0 to 3 are user items, and position 4 is either
            // the fifth user or an overflow label, decided by how many users exist beyond the
            // first four.
            this.itemBinding = new OnItemBind<IUserModel>() {
                private int getExtraCount() {
                    // Reads the list at bind time, after the constructor has assigned users. For 7
                    // users this gives 3.
                    return Scope.this.users.size() - 4;
                }
                private String extraCountLabel() {
                    int extra = getExtraCount();
                    // Capped label: 3 extra gives "+3", 98 gives "+98", and 99 or more, for
                    // example 146, gives "99+".
                    return (extra < 99) ? String.format("+%d", extra) : String.format("%d+", 99);
                }

                // 31 is the data-binding variable id of the text avatar's displayText
                @Override
                public void onItemBind(ItemBinding itemBinding, int i, IUserModel item) {
                    // With exactly 5 users the extra count is 1, so the fifth row shows that user
                    // instead of "+1". With 7 users, row 4 becomes the text avatar labelled "+3".
                    if (i < 4 || getExtraCount() == 1) {
                        itemBinding.set(BR.user, R.layout.user_list_item);
                    } else {
                        itemBinding.set(BR.user, R.layout.text_avatar).bindExtra(31, extraCountLabel());
                    }
                }
            };
            this.adapter = new BindingRecyclerViewAdapter<IUserModel>() {
                @Override
                public int getItemCount() {
                    // At most five rows are ever bound, which matches the four users plus one
                    // overflow slot chosen in onItemBind.
                    return Math.min(Scope.this.users.size(), 5);
                }
            };
            // A supplied list is kept by reference, so replaceUsers also changes the caller's
            // list.
            if (users != null) {
                this.users = users;
            } else {
                this.users = new ObservableArrayList<>();
            }
        }

        public String getSpaceId() {
            return SpaceModel.getSpaceId(space.get());
        }

        /**
         * Mutates the existing observable list in place rather than swapping it, so bindings to
         * users stay attached. Returns this for chaining.
         */
        public Scope replaceUsers(final List<IUserModel> users) {
            this.users.clear();
            this.users.addAll(users);
            return this;
        }

        private void updateDisplayName() {
            displayName.set(StringUtil.truncate(summary.get().getDisplayName().toString(), 25));
        }

        private void updateDescription() {
            description.set(space.get().getDescription());
        }
    }

    public class ViewController extends WilsonViewController {

        /**
         * When the field gains focus it shows the full, untruncated summary name for editing. When
         * it loses focus, both branches restore the truncated displayName, whether or not a rename
         * is in progress.
         */
        public final View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only text views are touched; focus changes on other views are ignored.
                if (v instanceof TextView) {
                    if (!hasFocus && !getScope().renaming.get()) {
                        ((TextView) v).setText(StringUtil.truncate(getScope().displayName.get(), 25));
                    } else if (!hasFocus && getScope().renaming.get()) {
                        // When editing space name, False hasFocus makes the field reset.
                        ((TextView) v).setText(StringUtil.truncate(getScope().displayName.get(), 25));

                    } else {
                        ((TextView) v).setText(getScope().summary.get().getDisplayName().toString());
                    }
                }
            }
        };

        /**
         * Sets renaming while the request is in flight. On success or error the field text is
         * replaced, a notification is posted and renaming is cleared, so the focus listener sees
         * the flag only during the request.
         */
        public void renameSpace(final EditText editText, String name) {
            getScope().renaming.set(true);
            spaceResource.renameSpace(getScope().space.get(), name)
                .compose(LifecycleTransformers.untilDestroy(getLifecycleProvider()))
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onRenamed((ISpaceModel)o);
                    }

                    public void onRenamed(final ISpaceModel space) {
                        // The field shows the name returned by the server rather than the name
                        // that was typed.
                        editText.setText(space.getDisplayName());
                        eventBus.post(new NotificationEvent(getString(R.string.space_was_renamed), NotificationType.SUCCESS));
                        getScope().renaming.set(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        logService.e(LOG_TAG, e.getMessage(), e);
                        // On failure the field reverts to the current displayName.
                        editText.setText(getScope().displayName.get());
                        eventBus.post(new NotificationEvent(getString(R.string.error_renaming_space), NotificationType.ERROR));
                        getScope().renaming.set(false);
                    }
                });
        }

        public void saveDescription(final String description) {
            // The Scope's space model is changed in place before the request, so updateSpace sends
            // the new description and the Scope already holds it.
            final SpaceModel space = getScope().space.get();
            space.setDescription(description);

            spaceResource.getApiResource().updateSpace(space.getId(), space)
                .compose(LifecycleTransformers.untilDestroy(getLifecycleProvider()))
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onSaved((Void)o);
                    }

                    public void onSaved(final Void v) {
                        // Runs only after the server accepts the update.
                        space.getDto().save();
                    }

                    @Override
                    public void onError(Throwable e) {
                        logService.e(LOG_TAG, e.getMessage(), e);
                        // On failure only a log entry and an error notification are produced; the
                        // in-memory model keeps the new description.
                        eventBus.post(new NotificationEvent(getString(R.string.error_updating_space),
                                NotificationType.ERROR));
                    }
                });
        }

        /**
         * Returns an empty string for null; otherwise, for example, three entries give "3 people".
         */
        public String formatMemberCount(final Set<String> users) {
            if (users != null) {
                return String.format("%d people", users.size());
            }
            return "";
        }

        public void openUsersDialog() {
            showUsersDialog();
        }
    }
        /**
         * Carries the two zipped results from loadSpace to its subscriber as one value.
         */
        private class SpaceSummaryPair {
        private SpaceModel space;
        private SpaceSummaryV2Model summary;

        public SpaceSummaryPair(final SpaceModel space, final SpaceSummaryV2Model summary) {
            this.space = space;
            this.summary = summary;
        }

        public SpaceModel getSpace() {
            return space;
        }

        public SpaceSummaryV2Model getSummary() {
            return summary;
        }
    }

    private void showUsersDialog() {
        final FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

        // The dialog's permissions button depends on the current space and summary, so both should
        // be loaded before this runs.
        final boolean showPermissionsButton = SpaceActions.canEditSpaceAccessWithEntitlements(getScope().space.get(), getScope().summary.get());

        final IUsersDialogFragment newFragment = IUsersDialogFragment.newInstance(getScope().getSpaceId(), showPermissionsButton);
        // The fragment is added and shown through the new transaction under the fixed tag
        // "txn_tag".
        newFragment.show(ft, "txn_tag");
    }

    /**
     * Acts only when the event's space matches the one in the Scope. Change types other than the
     * three listed cases are ignored.
     */
    @Subscribe
    public void onEvent(SpaceModifiedEvent event) {
        logService.d(LOG_TAG, String.format("[onSpaceModifiedEvent] %s %s",event.changeType, this));
        // Wraps the event's raw space in a SpaceModel only to read its id.
        String spaceId = new SpaceModel(event.space).getId();
        SpaceModel space = getScope().space.get();
        if ((space != null && space.isId(spaceId))) {
            switch (event.changeType) {
                case "SPACE_DESCRIPTION_CHANGED":
                    getScope().description.set(event.getSpace().getDescription());
                    eventBus.post(new NotificationEvent(getString(R.string.space_description_updated), NotificationType.SUCCESS));
                    break;

                case "SPACE_NAME_CHANGED":
                    String oldName = getScope().displayName.get();
                    String newName = event.getSpace().getName().toString();
                    // Compares against the stored displayName, which is truncated, so the update
                    // also runs when a long unchanged name differs only by truncation.
                    if (!StringUtil.equalsNullSafe(newName, oldName)) {
                        space.setName(newName);
                        // Assumes the summary has loaded by the time a name change arrives.
                        getScope().summary.get().setName(newName);
                        getScope().displayName.set(StringUtil.truncate(newName, 25));
                        // The notification names the space when the new name is non-empty and uses
                        // the generic message otherwise.
                        String msg = (StringUtil.isNotEmpty(newName)) ?
                                String.format(getString(R.string.space_was_renamed_x), event.space.name) :
                                getString(R.string.space_was_renamed);
                        eventBus.post(new NotificationEvent(msg, NotificationType.SUCCESS));
                    }
                    break;

                case "SPACE_MEMBERS_CHANGED":
                    // Member changes reload the space, summary and user list through loadSpace.
                    loadSpace(spaceId);
                    break;
            }
        }
    }

    @Subscribe
    public void onEvent(final SpaceFileCountChangedEvent event) {
        final SpaceSummaryV2Model summary = getScope().summary.get();
        // Skipped until the summary has loaded; the display name is recomputed since it may
        // include the file count.
        if(summary != null && summary.isId(event.spaceId)) {
            // The summary is updated in place; no set() is called on the field, so the displayName
            // is refreshed explicitly on the next line.
            summary.setFileCount(event.fileCount);
            getScope().displayName.set(StringUtil.truncate(summary.getDisplayName().toString(), 25));
        }
    }

    @Subscribe
    public void onEvent(final SpaceDetailRefreshEvent event) {
        final SpaceSummaryV2Model spaceSummaryModel = getScope().summary.get();
        // Reloads only once a summary exists and belongs to the requested space.
        if (spaceSummaryModel != null && spaceSummaryModel.isId(event.spaceId)) {
            loadSpace(event.spaceId);
        }
    }

    @Subscribe
    public void onEvent(final SpaceEvent event) {
        if(event.type == SpaceEvent.Type.FILES_UPLOADED_SUCCESSFULLY) {
            SpaceSummaryV2Model model = getScope().summary.get();
            // Only unnamed spaces are affected, since their display name is derived from the file
            // count. Unlike the other paths, this value is not truncated.
            if(model != null && model.getSpaceName() == null) {
                getScope().displayName.set(SpaceModel.getDisplayName(model.getSpaceName(), model.getFileCount()));
            }
        }
    }
}
