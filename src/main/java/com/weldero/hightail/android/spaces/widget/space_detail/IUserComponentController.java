/*
 * Drives one member row of a space: the scope carries the space id, the member and the managed
 * flag, and the view controller's showShareOptions opens a share menu starting at the member's
 * role. Choosing REMOVE_ACCESS asks the API to drop the member and, when a result arrives, emits
 * the member on the updates stream; any other choice re-adds the member with the role that option
 * maps to. Both calls go through scheduleBgUi, and a failure is logged and then shown to the user
 * as an error notification posted on the event bus.
 */
package com.weldero.hightail.android.spaces.widget.space_detail;

import android.app.Activity;

import androidx.databinding.Bindable;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.databinding.IuserListItemBinding;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.NotificationType;
import com.weldero.hightail.android.spaces.model.permissions.Role;
import com.weldero.hightail.android.spaces.model.subscriber.SubscriberModel;
import com.weldero.hightail.android.spaces.model.user.IUserModel;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.widget.dialog.ShareOptionsMenuDialog;
import com.weldero.hightail.android.wilson.ViewScope;
import com.weldero.hightail.android.wilson.WilsonComponent;
import com.weldero.hightail.android.wilson.WilsonViewController;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * One member of a space in the members dialog. Where the user may manage access, a tap on the
 * member opens the share options: change the member's role or remove the member.
 */
public class IUserComponentController extends WilsonComponent<IuserListItemBinding, IUserComponentController.Scope, IUserComponentController.ViewController> {
    private static final String TAG = "IUserComponentController";

    @Inject
    public LogService logService;

    @Inject
    public EventBus eventBus;

    @Inject
    public SpaceResource spaceResource;

    /**
     * Needed both to open the share dialog and to read the error message when a call fails.
     */
    private final Activity activity;

    /**
     * Emits the member once it has been removed from the space.
     */
    private final PublishSubject<IUserModel> updates = PublishSubject.create();

    public IUserComponentController(Activity activity, IuserListItemBinding binding, Scope scope) {
        super(binding, scope);
        this.activity = activity;

        inject(this);

        setViewController(new ViewController());
    }

    /**
     * Returned as an Observable, so callers can subscribe but not push members; a PublishSubject
     * gives a late subscriber none of the removals made before it subscribed.
     */
    public Observable<IUserModel> getUpdates() {
        return updates;
    }

    public static class Scope extends ViewScope {
        private final String spaceId;
        private final IUserModel user;
        private final boolean managed;

        public Scope(String spaceId, IUserModel user, boolean managed) {
            this.spaceId = spaceId;
            this.user = user;
            this.managed = managed;
        }

        public String getSpaceId() {
            return spaceId;
        }

        @Bindable
        public IUserModel getUser() {
            return user;
        }

        public boolean getManaged() {
            return managed;
        }
    }

    public class ViewController extends WilsonViewController {

        public void showShareOptions() {
            final IUserModel user = getScope().getUser();
            Role role = user.getRole();
            // A member with no role starts the menu at CAN_COMMENT_ONLY instead of a role-based
            // option.
            ShareOptionsMenuDialog dialog = new ShareOptionsMenuDialog(activity,
                    role != null ? ShareOptionsMenuDialog.ShareOption.fromRole(role) : ShareOptionsMenuDialog.ShareOption.CAN_COMMENT_ONLY,
                    true);
            dialog.getOptionSelections().subscribe(new SimpleSubscriber<ShareOptionsMenuDialog.ShareOption>() {
                @Override
                public void onNext(ShareOptionsMenuDialog.ShareOption option) {
                    // REMOVE_ACCESS takes the member out of the space; every other option is
                    // turned into a role through getRole and sent as a role change.
                    if (option == ShareOptionsMenuDialog.ShareOption.REMOVE_ACCESS) {
                        removeMember(user);
                    } else {
                        changeRole(user, option.getRole());
                    }
                }
            });
            dialog.show();
        }
    }

    private void removeMember(final IUserModel user) {
        spaceResource.getApiResource().removeSubscriber(getScope().getSpaceId(), user.getUserId())
                .compose(RxTransformers.<Boolean>scheduleBgUi())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean removed) {
                        // The member is emitted once for each value the remove call returns, after
                        // scheduleBgUi.
                        updates.onNext(user);
                    }

                    @Override
                    public void onError(Throwable e) {
                        logService.e(TAG, "[removeMember.onError]", e);
                        // The user sees only a generic update-failed message; the exception itself
                        // goes to the log.
                        eventBus.post(new NotificationEvent(activity.getString(R.string.error_updating_space), NotificationType.ERROR));
                    }
                });
    }

    /**
     * A role change re-adds the member through addSubscriber with the new role; success has no
     * handler here, so the returned subscriber list is not used and nothing is emitted on updates.
     */
    private void changeRole(final IUserModel user, Role role) {
        spaceResource.getApiResource().addSubscriber(getScope().getSpaceId(), user, role)
                .compose(RxTransformers.<List<SubscriberModel>>scheduleBgUi())
                .subscribe(new SimpleSubscriber<List<SubscriberModel>>() {
                    @Override
                    public void onError(Throwable e) {
                        logService.e(TAG, "[changeRole.onError]", e);
                        eventBus.post(new NotificationEvent(activity.getString(R.string.error_updating_space), NotificationType.ERROR));
                    }
                });
    }
}
