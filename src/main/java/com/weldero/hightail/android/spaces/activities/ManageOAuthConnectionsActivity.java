/*
 * Shows one row per cloud file provider with its connected state, and lets a tap connect or
 * disconnect it. The Scope builds the option list and an item binding that hands each row the
 * ViewController. refreshConnections reads the connections stored on the device and sets each
 * option's enabled flag from them. The ViewController's connect method chooses sign-in or
 * disconnect by that flag, runs an Rx chain for either, and flips the flag on success. Failures
 * are only logged, so the row keeps its previous state.
 */
package com.weldero.hightail.android.spaces.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.weldero.hightail.android.BR;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.databinding.ManageOauthConnectionsBinding;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.auth.OAuthCredentialsModel;
import com.weldero.hightail.android.spaces.model.auth.OAuthProviderModel;
import com.weldero.hightail.android.spaces.resources.ConnectResource;
import com.weldero.hightail.android.spaces.resources.OAuthWebViewResource;
import com.weldero.hightail.android.spaces.services.SpacesDatabaseService;
import com.weldero.hightail.android.spaces.widget.HtActivity;
import com.weldero.hightail.android.spaces.widget.oauth_providers.FileProviderOption;
import com.weldero.hightail.android.wilson.ViewScope;
import com.weldero.hightail.android.wilson.WilsonComponent;
import com.weldero.hightail.android.wilson.WilsonViewController;

import java.util.List;

import javax.inject.Inject;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import rx.Observable;
import rx.functions.Func1;

/**
 * Lists the cloud accounts files can come from, each connected or not: connecting signs in to the
 * provider and registers the code it gives with the server; disconnecting removes the connection
 * from the server and from the device.
 */
public class ManageOAuthConnectionsActivity extends HtActivity {

    /**
     * Tag for the log lines of the connect and disconnect chains.
     */
    private static final String TAG = "ManageOAuthConnectionsActivity";

    @Inject
    public SpacesDatabaseService databaseService;
    @Inject
    public ConnectResource connectResource;
    @Inject
    public OAuthWebViewResource oAuthWebViewResource;

    private WilsonComponent<ManageOauthConnectionsBinding, Scope, ViewController> component;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ManageOauthConnectionsBinding binding = DataBindingUtil.setContentView(this, R.layout.manage_oauth_connections);
        binding.setTitle(getString(R.string.manage_connected_accounts));
        // The controller is made before the Scope because the Scope passes it to every row through
        // its item binding.
        ViewController viewController = new ViewController();
        component = new WilsonComponent<>(binding, new Scope(viewController));
        component.setViewController(viewController);
        // Runs once per creation; returning to the screen through onResume does not refresh the
        // flags.
        refreshConnections();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setScreenName("Manage OAuth Connections");
    }

    public Scope getScope() {
        return component.getScope();
    }

    /**
     * Marks each option connected when the device holds a connection for its provider.
     */
    public void refreshConnections() {
        databaseService.getOAuthConnections().compose(this.<List<OAuthCredentialsModel>>destroyTransformer())
                .subscribe(new SimpleSubscriber<List<OAuthCredentialsModel>>() {
                    @Override
                    public void onNext(List<OAuthCredentialsModel> connections) {
                        for (FileProviderOption option : getScope().getOptions()) {
                            // findByProviderName gives null when the list has no connection for
                            // that provider, which leaves the option disabled; an empty list
                            // disables all of them.
                            option.setEnabled(OAuthCredentialsModel.findByProviderName(option.getOauthName(), connections) != null);
                        }
                    }
                });
    }

    public class Scope extends ViewScope {
        private final ObservableList<FileProviderOption> options = new ObservableArrayList<>();
        private final ItemBinding<FileProviderOption> adapter;

        public Scope(ViewController viewController) {
            options.addAll(FileProviderSelectorActivity.createCloudOptions(ManageOAuthConnectionsActivity.this));
            // Each row gets its option as provider, the controller so that taps reach connect, and
            // allowDisconnect set to true.
            adapter = ItemBinding.<FileProviderOption>of(BR.provider, R.layout.file_provider_list_item)
                    .bindExtra(BR.controller, viewController)
                    .bindExtra(BR.allowDisconnect, true);
        }

        public ObservableList<FileProviderOption> getOptions() {
            return options;
        }

        public ItemBinding<FileProviderOption> getAdapter() {
            return adapter;
        }
    }

    public class ViewController extends WilsonViewController {

        /**
         * Connects a provider that is not connected, and disconnects one that is.
         */
        public void connect(final FileProviderOption option) {
            // Taps on a null or local option do nothing; for the rest, the enabled flag stands for
            // connected.
            if (option == null || option.isLocal()) {
                return;
            }
            if (option.isEnabled()) {
                disconnect(option);
            } else {
                signIn(option);
            }
        }

        private void signIn(final FileProviderOption option) {
            // The provider settings come from the current environment, looked up by the option's
            // oauth name.
            final OAuthProviderModel provider = SpacesApplication.getEnvironment().getOAuthProvider(option.getOauthName());
            // The subscription is made before showAuthorizationDialog runs, so a code that arrives
            // after the dialog opens is not missed; first() takes one code and ends the chain.
            oAuthWebViewResource.getAccessCodeObservable().first()
                    .flatMap(new Func1<String, Observable<OAuthCredentialsModel>>() {
                        @Override
                        public Observable<OAuthCredentialsModel> call(String code) {
                            return connectResource.connectOAuthProviderDefault(provider, code);
                        }
                    })
                    .compose(ManageOAuthConnectionsActivity.this.<OAuthCredentialsModel>destroyTransformer())
                    .subscribe(new SimpleSubscriber<OAuthCredentialsModel>() {
                        @Override
                        public void onNext(OAuthCredentialsModel connection) {
                            // Set only after the server accepted the code; the stored connections
                            // are not read again here.
                            option.setEnabled(true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the option stays disconnected; only a log line is
                            // written.
                            logService.e(TAG, "[connect] " + option.getOauthName(), e);
                        }
                    });
            oAuthWebViewResource.showAuthorizationDialog(ManageOAuthConnectionsActivity.this, provider);
        }

        private void disconnect(final FileProviderOption option) {
            databaseService.getOAuthConnections()
                    .flatMap(new Func1<List<OAuthCredentialsModel>, Observable<List<OAuthCredentialsModel>>>() {
                        @Override
                        public Observable<List<OAuthCredentialsModel>> call(List<OAuthCredentialsModel> connections) {
                            // If the device holds no connection for this provider, this is null
                            // and the next line throws; Rx routes that to onError, which logs it
                            // and leaves the option enabled.
                            OAuthCredentialsModel connection = OAuthCredentialsModel.findByProviderName(option.getOauthName(), connections);
                            // The server call deletes the connection there; the device's copy goes next.
                            return connectResource.getOAuthCredentials(option.getOauthName(), connection.getRemoteUserId());
                        }
                    })
                    .flatMap(new Func1<List<OAuthCredentialsModel>, Observable<OAuthCredentialsModel>>() {
                        @Override
                        public Observable<OAuthCredentialsModel> call(List<OAuthCredentialsModel> remaining) {
                            // The server's remaining list is not used; once the server call emits,
                            // the stored connection for this provider is removed.
                            return databaseService.removeOAuthConnection(option.getOauthName());
                        }
                    })
                    .compose(ManageOAuthConnectionsActivity.this.<OAuthCredentialsModel>destroyTransformer())
                    .subscribe(new SimpleSubscriber<OAuthCredentialsModel>() {
                        @Override
                        public void onNext(OAuthCredentialsModel removed) {
                            // Runs once removeOAuthConnection emits, so the row shows disconnected
                            // only after both steps succeeded.
                            option.setEnabled(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            logService.e(TAG, "[disconnect] " + option.getOauthName(), e);
                        }
                    });
        }
    }
}
