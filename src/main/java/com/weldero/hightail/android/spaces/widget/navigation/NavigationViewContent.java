/*
 * Content panel for the navigation drawer, with links, account details and log-out. The
 * constructor injects its services through the application, and bindListeners then wires every
 * button, sets the version label and upgrade visibility, and starts two streams that fill the
 * header user and the plan name. Log-out calls the auth service, then either restarts the app or
 * posts an error notification. All streams are bound to the context's lifecycle. bindListeners
 * requires the public view fields to be assigned first, because it calls methods on them directly.
 */
package com.weldero.hightail.android.spaces.widget.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.lifecycle.RxLifecycle;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.events.AnalyticsEventBuilder;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.NotificationType;
import com.weldero.hightail.android.spaces.model.auth.LogOutResponseDTO;
import com.weldero.hightail.android.spaces.model.subscription.PlanModel;
import com.weldero.hightail.android.spaces.model.subscription.SubscriptionPlanModel;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.resources.AuthResource;
import com.weldero.hightail.android.spaces.resources.DisplayTextResource;
import com.weldero.hightail.android.spaces.resources.SubscriptionResource;
import com.weldero.hightail.android.spaces.resources.UserPreferenceResource;
import com.weldero.hightail.android.spaces.resources.UserResource;
import com.weldero.hightail.android.spaces.resources.ZendeskResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.NotificationService;
import com.weldero.hightail.android.spaces.services.SpacesDatabaseService;
import com.weldero.hightail.android.spaces.util.ViewUtil;
import com.weldero.hightail.android.spaces.widget.dialog.WebViewDialog;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class NavigationViewContent extends RelativeLayout {
    private static final String LOG_TAG = "NavigationViewContent";

    /**
     * These public view fields are null until they are assigned from outside, and bindListeners
     * dereferences them without checks.
     */
    public Button termsButton;
    public Button zendeskSupportButton;
    public Button feedbackButton;
    public Button termsOfServiceButton;
    public Button privacyPolicyButton;
    public Button tutorialButton;
    public ViewGroup upgradeContainer;
    public TextView planNameView;
    public Button aboutButton;
    public Button logOutButton;
    public TextView copyrightView;
    public NavigationViewHeader header;

    @Inject
    public SubscriptionResource subscriptionResource;

    @Inject
    public AuthResource authResource;

    @Inject
    public UserResource userResource;

    @Inject
    public SpacesDatabaseService databaseService;

    /**
     * This injected Context is separate from the view's own context. The click handlers below use
     * getContext() instead.
     */
    @Inject
    public Context context;

    @Inject
    public LogService logService;

    @Inject
    public EventBus eventBus;

    @Inject
    public NotificationService notificationService;

    @Inject
    public UserPreferenceResource userPreferenceResource;

    @Inject
    public ZendeskResource zendeskResource;

    @Inject
    public DisplayTextResource displayTextResource;

    /**
     * Holds only the most recently opened web dialog. Each terms or privacy click overwrites it.
     */
    private AlertDialog dialog;

    public NavigationViewContent(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize(attrs);
    }

    private void initialize(AttributeSet attrs) {
        // Injection runs inside the constructor, so every @Inject field is set before
        // bindListeners or any click handler can use it.
        SpacesApplication.inject(this);

        setAttrs(attrs);
    }

    /**
     * This method does nothing with the attributes it receives.
     */
    public void setAttrs(AttributeSet attrs) {
    }

    public void bindListeners() {

        zendeskSupportButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is tracked before the help center opens, so the event is
                // recorded even if opening fails.
                new AnalyticsEventBuilder("zendesk_side_nav_support_link_selected").track();
                zendeskResource.showHelpCenter(getContext());
            }
        });

        feedbackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notificationService.sendFeedbackEmail(getContext());
            }
        });

        copyrightView.setText(displayTextResource.getVersionLabel());

        termsOfServiceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read from the current environment on each click, not cached when the
                // listener is bound.
                String url = SpacesApplication.getEnvironment().getWebTermsUrl();
                dialog = WebViewDialog.showUrl(getContext(), url);
            }
        });

        privacyPolicyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = SpacesApplication.getEnvironment().getWebPrivacyPolicyUrl();
                dialog = WebViewDialog.showUrl(getContext(), url);
            }
        });

        tutorialButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button opens the settings screen.
                HtIntent.openSettings(getContext());
            }
        });


        // The upgrade container's visibility follows the manage-OAuth preference, read once per
        // bindListeners call. A later change is not reflected until it is called again.
        ViewUtil.setVisible(upgradeContainer, userPreferenceResource.isManageOauthConnectionsEnabled());

        aboutButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button opens the manage OAuth connections screen.
                HtIntent.openManageOAuthConnections(getContext());
            }
        });

        logOutButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lifecycle transformer drops the response if the context is destroyed first,
                // so no restart or notification happens after that point.
                authResource.logout()
                        .compose(RxLifecycle.untilDestroy(getContext()))
                        .subscribe(new SimpleSubscriber() {
                            @Override
                            public void onNext(Object o) {
                                onLogOutResponse((LogOutResponseDTO) o);
                            }

                            public void onLogOutResponse(LogOutResponseDTO responseDTO){
                                // Only the exact status "OK" restarts the app. Any other value,
                                // such as "ok" or "FAILED", shows the log-out error.
                                if(responseDTO.status.equals("OK")){
                                    openLoginScreen();
                                } else {
                                    showLogoutError();
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // A failed request logs the exception and then shows the same
                                // error as a non-OK status.
                                logService.ex(LOG_TAG, throwable);
                                showLogoutError();
                            }
                        });
            }
        });

        // The current user is read from the local database resource, and every value it emits
        // updates the header.
        userResource.getDatabaseResource().getCurrentUser()
                .compose(RxLifecycle.untilDestroy(getContext()))
                .subscribe(new SimpleSubscriber() {
                       @Override
                       public void onNext(Object o) {
                           // The emitted item is cast to UserModel. Any other type would throw
                           // ClassCastException inside onNext.
                           bindUser((UserModel) o);
                       }
                       public void bindUser(UserModel user) {
                           header.setUser(user);
                        }
                       @Override
                       public void onError(Throwable e) {
                           logService.e(LOG_TAG,e.getMessage(),e);
                       }
                   });

        // The plan name view shows the name from each plan the subscription stream emits. Errors
        // are only logged, so the view keeps its previous text.
        subscriptionResource.getSubscriptionPlan()
                .compose(RxLifecycle.untilDestroy(getContext()))
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        bindPlan((SubscriptionPlanModel) o);
                    }

                    public void bindPlan(SubscriptionPlanModel subscriptionPlan) {
                        PlanModel plan = subscriptionPlan.getPlan();

                        planNameView.setText(plan.getName());
                    }

                    @Override
                    public void onError(Throwable e) {
                        logService.e(LOG_TAG,e.getMessage(),e);
                    }
                });
    }

    private void openLoginScreen() {
        // Logging out leads to the login screen by restarting the app rather than navigating
        // directly.
        HtIntent.restartApp(getContext());
    }

    private void showLogoutError() {
        logService.e(LOG_TAG,"Error logging out");
        // The error is reported as an ERROR NotificationEvent posted on the injected event bus,
        // carrying the localized log-out message.
        eventBus.post(new NotificationEvent(getResources().getString(R.string.logout_error_message), NotificationType.ERROR));
    }
}
