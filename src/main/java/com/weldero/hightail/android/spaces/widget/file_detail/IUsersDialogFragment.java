/*
 * Full-screen dialog that lists the users of a space and keeps that list current. The list lives
 * in Scope.items, an observable list bound to the layout through Scope.itemBinding and
 * Scope.adapter. It is first filled from the host activity's member list. It is replaced when a
 * members-changed event for the same space arrives, and it shrinks when a row's controller reports
 * a removed user. The arguments set by newInstance are read in onCreate after injection. The event
 * bus subscription exists only between onStart and onStop.
 */
package com.weldero.hightail.android.spaces.widget.file_detail;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldero.hightail.android.BR;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.databinding.FragmentUsersDialogBinding;
import com.weldero.hightail.android.databinding.IuserListItemBinding;
import com.weldero.hightail.android.lifecycle.LifecycleTransformers;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.activities.SpaceDetailActivity;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.model.subscriber.SubscriberModel;
import com.weldero.hightail.android.spaces.model.user.IUserModel;
import com.weldero.hightail.android.spaces.pusher.events.SpaceModifiedEvent;
import com.weldero.hightail.android.spaces.resources.ApprovalResource;
import com.weldero.hightail.android.spaces.resources.ReactionResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.CollectionUtil;
import com.weldero.hightail.android.spaces.widget.space_detail.IUserComponentController;
import com.weldero.hightail.android.wilson.ViewScope;
import com.weldero.hightail.android.wilson.WilsonComponentDialogFragment;
import com.weldero.hightail.android.wilson.WilsonViewController;

import java.util.List;

import javax.inject.Inject;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IUsersDialogFragment
    extends WilsonComponentDialogFragment<FragmentUsersDialogBinding, IUsersDialogFragment.Scope, IUsersDialogFragment.ViewController> {

    private static final String TAG = "IUsersDialogFragment";

    @Inject
    public SpaceResource spaceResource;
    @Inject
    public ReactionResource reactionResource;
    @Inject
    public ApprovalResource approvalResource;
    @Inject
    public LogService logService;
    @Inject
    public EventBus eventBus;

    protected Toolbar toolbar;
    protected TextView toolbarTitle;
    protected RecyclerView usersList;

    /**
     * Read from the arguments in onCreate; these become an empty string and false when the
     * arguments lack them.
     */
    protected String spaceId;
    protected boolean editSpaceAccess;

    /**
     * These argument keys must match the ones onCreate reads.
     */
    public static IUsersDialogFragment newInstance(String spacesId, boolean editSpaceAccess) {
        IUsersDialogFragment f = new IUsersDialogFragment();

        Bundle args = new Bundle();
        args.putString("com.weldero.hightail.android.ARG_SPACE_ID", spacesId);
        args.putBoolean("com.weldero.hightail.android.ARG_IS_EDIT_SPACE_ACCESS", editSpaceAccess);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The injected fields become non-null only after this call, and onStart and onEvent depend
        // on them.
        inject(this);

        spaceId = getArguments().getString("com.weldero.hightail.android.ARG_SPACE_ID", "");
        editSpaceAccess = getArguments().getBoolean("com.weldero.hightail.android.ARG_IS_EDIT_SPACE_ACCESS", false);

        // The style must be set before the dialog is created, which is why it is set in onCreate
        // rather than in onCreateView.
        setStyle(STYLE_NORMAL, R.style.FullscreenDialogFragment);
    }

    @Override public void onStart() {
        super.onStart();
        // Pairs with the unregister in onStop, so onEvent runs only while the dialog is started.
        eventBus.register(this);
    }

    @Override public void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The Scope and controller are created per view, so a recreated view starts with a fresh
        // list.
        inflateViewData(inflater, container, R.layout.fragment_users_dialog, new Scope(), new ViewController());
        final View root = getBinding().getRoot();
        bindViews(root);

        Scope itemsContainer = getScope();
        // The host activity's scope must be a SpaceDetailActivity.Scope or this cast throws; its
        // members seed the list.
        itemsContainer.replaceItems(((SpaceDetailActivity.Scope)getHostActivity().getScope()).getMembers());

        return root;
    }

    protected void bindViews(View root) {
        toolbar = (Toolbar) root.findViewById(R.id.vToolbar);
        // A null theme loads the drawable without applying a theme.
        Drawable icon = ResourcesCompat.getDrawable(getResources(), R.drawable.icon_close_x, null);
        toolbar.setNavigationIcon(icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        toolbarTitle = (TextView) root.findViewById(R.id.vToolbarTitle);
        usersList = (RecyclerView) root.findViewById(R.id.vUsersList);
    }

    /**
     * Adapter used by Scope; every bound row gets its own controller, built with the fragment's
     * space id and edit flag.
     */
    public class IIUserModelListAdapter<T> extends BindingRecyclerViewAdapter<IUserModel> {
        @Override
        public void onBindBinding(ViewDataBinding binding, int variable, @LayoutRes final int layout, int position, IUserModel model) {
            Log.d(TAG, "bound binding: " + binding + " at position: " + position);

            IUserComponentController.Scope scope = new IUserComponentController.Scope(spaceId, model, editSpaceAccess);
            IUserComponentController controller = new IUserComponentController(getActivity(), (IuserListItemBinding) binding, scope);
            // Drop the user from the list once the controller reports it
            controller.getUpdates().compose(RxTransformers.scheduleBgUi()).subscribe(new SimpleSubscriber<IUserModel>() {
                @Override
                public void onNext(IUserModel removedModel) {
                    super.onNext(removedModel);
                    // Removal goes through the Scope, so the observable list notifies the adapter
                    // and the row disappears.
                    getScope().removeItem(removedModel);
                }
            });

            // The library call that sets the row's binding variable runs last, after the
            // controller is attached.
            super.onBindBinding(binding, variable, layout, position, model);
        }
    }

    @Subscribe
    public void onEvent(SpaceModifiedEvent event) {
        logService.d(TAG, "[onSpaceModifiedEvent]" + event.changeType);
        // The id comes from wrapping the event's raw space in SpaceModel; this local shadows the
        // field, so the field is read as this.spaceId.
        String spaceId = new SpaceModel(event.space).getId();

        // Only SPACE_MEMBERS_CHANGED is handled; any other change type leaves the switch with no
        // action.
        switch (event.changeType) {
            case "SPACE_MEMBERS_CHANGED":
                // Events for other spaces are ignored.
                if (!this.spaceId.equals(spaceId)) {
                    break;
                }
                // Reload the member list after a membership change
                spaceResource.getApiResource().listSubscribers(spaceId).compose(LifecycleTransformers.untilDestroy(getContext())).subscribe(new SimpleSubscriber<List<SubscriberModel>>() {
                    @Override
                    public void onNext(List<SubscriberModel> subscriberModels) {
                        setSubscribers(subscriberModels);
                    }

                    private void setSubscribers(List<SubscriberModel> subscriberModels) {
                        // Null entries are dropped and the rest are kept as IUserModel, then the
                        // whole list is swapped in with one replaceItems call.
                        getScope().replaceItems(CollectionUtil.filterNonNull(subscriberModels.toArray(), IUserModel.class));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the current list stays as it was; only the error is logged.
                        logService.e(TAG, throwable.getMessage(), throwable);
                    }
                });
                break;
        }
    }

    public class Scope extends ViewScope {
        /**
         * Source of truth for the rows; the adapter observes it, so edits here update the UI.
         */
        public final ObservableList<IUserModel> items = new ObservableArrayList<IUserModel>();
        /**
         * IUserModel and SubscriberModel rows both use the same layout and the same user variable,
         * so the list can mix them.
         */
        public final me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<IUserModel> itemBinding = new me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<IUserModel>()
            .map(IUserModel.class, BR.user, R.layout.iuser_list_item)
            .map(SubscriberModel.class, BR.user, R.layout.iuser_list_item);

        public final me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<IUserModel> adapter = new IIUserModelListAdapter<IUserModel>();

        @Bindable
        public ObservableList<IUserModel> getItems() {
            return items;
        }

        /**
         * Clears first and then adds, so observers see a removal followed by an insertion rather
         * than a diff; an empty input leaves the list empty.
         */
        public void replaceItems(List<IUserModel> items) {
            this.items.clear();
            this.items.addAll(items);
        }

        public void removeItem(IUserModel model) {
            // Removes the first entry that equals the model, by equals; nothing happens if no
            // entry matches.
            this.items.remove(model);
        }
    }

    public class ViewController extends WilsonViewController {
        public String recipientsLabel(List<IUserModel> recipients) {
            // Picks a label from the count, with a separate string passed for zero; for example,
            // three recipients selects the plural form for 3.
            return SpacesApplication.getPluralString(R.plurals.x_recipients, R.string.zero_recipients, recipients.size());
        }
    }
}
