/*
 * Collects a headline and a message for a new thread in the space named by the ARG_SPACE_ID extra,
 * and posts it. A text watcher on both fields recomputes the scope's canSubmit flag on every edit;
 * createThread checks and clears that flag, looks up the current user, calls the discussion API
 * and, on success, opens the new thread and finishes. Between onStart and onStop the activity is
 * on the event bus, so NotificationEvents, including the one its own error path posts, appear as
 * snackbars.
 */
package com.weldero.hightail.android.spaces.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.databinding.ActivityDiscussionBinding;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.NotificationType;
import com.weldero.hightail.android.spaces.model.discussion.DiscussionThreadModel;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.resources.DiscussionResource;
import com.weldero.hightail.android.spaces.resources.UserResource;
import com.weldero.hightail.android.spaces.services.SnackBarHelper;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.weldero.hightail.android.spaces.widget.HtActivity;
import com.weldero.hightail.android.wilson.ViewScope;
import com.weldero.hightail.android.wilson.WilsonComponent;
import com.weldero.hightail.android.wilson.WilsonViewController;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.functions.Func1;

/**
 * Starts a discussion in a space: a headline and a first message. Posting is offered once both
 * are filled in; the thread is then opened.
 */
public class DiscussionActivity extends HtActivity {
    private static final String TAG = "DiscussionActivity";

    @Inject
    public EventBus eventBus;

    @Inject
    public DiscussionResource discussionResource;

    @Inject
    public UserResource userResource;

    private WilsonComponent<ActivityDiscussionBinding, Scope, ViewController> component;
    private SnackBarHelper snackBarHelper;
    private String spaceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null when the extra is missing; it is passed on unchecked to the API call and to
        // the thread screen.
        spaceId = getIntent().getStringExtra("com.weldero.hightail.android.ARG_SPACE_ID");

        ActivityDiscussionBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_discussion);
        component = new WilsonComponent<>(binding, new Scope());
        component.setViewController(new ViewController());
        // Snackbars are shown in the layout's coordinator view.
        snackBarHelper = new SnackBarHelper(this, binding.coordinator);

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCanSubmit();
            }
        };
        // One watcher serves both fields, since the flag depends on both.
        binding.headlineText.addTextChangedListener(watcher);
        binding.messageText.addTextChangedListener(watcher);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while started; an event posted while stopped does not reach this
        // activity.
        eventBus.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setScreenName("New Discussion");
    }

    @Override
    protected void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onEvent(NotificationEvent event) {
        snackBarHelper.notifyUser(event);
    }

    private void updateCanSubmit() {
        // Both fields are trimmed first: headline "  " gives false, headline "Hi" with message
        // "ok" gives true.
        component.getScope().canSubmit.set(
                StringUtil.isNotEmpty(getHeadline()) && StringUtil.isNotEmpty(getMessage()));
    }

    private String getHeadline() {
        return component.getBinding().headlineText.getText().toString().trim();
    }

    private String getMessage() {
        return component.getBinding().messageText.getText().toString().trim();
    }

    public static class Scope extends ViewScope {
        /**
         * Stays false until the first edit recomputes it.
         */
        public final ObservableBoolean canSubmit = new ObservableBoolean(false);
    }

    public class ViewController extends WilsonViewController {

        public void cancel() {
            finish();
        }

        /**
         * Posts the thread as the current user; while it is on its way it can't be posted again.
         */
        public void createThread() {
            // Read before the guard, so the posted text is the trimmed text at the moment of the
            // tap.
            final String headline = getHeadline();
            final String message = getMessage();
            // Returns early when a field is empty or a post is already under way.
            if (!component.getScope().canSubmit.get()) {
                return;
            }
            // Cleared before the request so a second tap while it is in flight does nothing.
            component.getScope().canSubmit.set(false);
            // first() takes one user, so each call sends only one create request even if the user
            // stream emits again.
            userResource.getCurrentUser()
                    .first()
                    .flatMap(new Func1<UserModel, Observable<DiscussionThreadModel>>() {
                        @Override
                        public Observable<DiscussionThreadModel> call(UserModel user) {
                            // Per the transformer provider's contract, the subscription composed
                            // next ends when the activity is destroyed.
                            return discussionResource.getApiResource().createThread(spaceId,
                                    new DiscussionThreadModel(user, spaceId, headline, message));
                        }
                    })
                    .compose(DiscussionActivity.this.<DiscussionThreadModel>destroyTransformer())
                    .subscribe(new SimpleSubscriber<DiscussionThreadModel>() {
                        @Override
                        public void onNext(DiscussionThreadModel thread) {
                            // A thread without an initial comment opens with a null comment id.
                            String commentId = thread.getInitialComment() != null ? thread.getInitialComment().getCommentId() : null;
                            HtIntent.openDiscussionThread(DiscussionActivity.this,
                                    null, spaceId, thread.getThreadId(), thread.getHeadline(), commentId);
                            // Finished after opening the thread, so this form is no longer on the
                            // back stack.
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            logService.e(TAG, "[createThread.onError]", e);
                            // Recomputed from the current text rather than set to true, so posting
                            // is offered again only if both fields still hold text.
                            updateCanSubmit();
                            // Posted on the bus; onEvent here turns it into an error snackbar.
                            eventBus.post(new NotificationEvent(getString(R.string.error_updating_space), NotificationType.ERROR));
                        }
                    });
        }
    }
}
