package com.weldero.hightail.android.spaces.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nononsenseapps.filepicker.AbstractFilePickerActivity;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.auth.OAuthCredentialsModel;
import com.weldero.hightail.android.spaces.model.auth.OAuthProviderModel;
import com.weldero.hightail.android.spaces.resources.ConnectResource;
import com.weldero.hightail.android.spaces.resources.OAuthWebViewResource;
import com.weldero.hightail.android.spaces.services.SpacesDatabaseService;
import com.weldero.hightail.android.spaces.widget.HtActivity;
import com.weldero.hightail.android.spaces.widget.oauth_providers.FileProviderOption;
import com.weldero.hightail.android.spaces.widget.oauth_providers.FileProviderViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lets the user choose where files come from: the device's storage, the Android file selector,
 * the account's folders or a connected cloud account (connected first when it is not yet). The
 * picker's result is passed back to the caller, with the picker's request code in
 * EXTRA_FILE_REQUEST_CODE.
 */
public class FileProviderSelectorActivity extends HtActivity {

    private static final String TAG = "FileProviderSelectorActivity";

    @Inject
    public SpacesDatabaseService databaseService;
    @Inject
    public ConnectResource connectResource;
    @Inject
    public OAuthWebViewResource oAuthWebViewResource;

    public Toolbar toolbar;
    public RecyclerView providerList;

    private final List<FileProviderOption> options = new ArrayList<>();

    /**
     * The cloud providers offered, in their order on the screen.
     */
    public static List<FileProviderOption> createCloudOptions(android.content.Context context) {
        List<FileProviderOption> options = new ArrayList<>();
        options.add(new FileProviderOption(context.getString(R.string.file_provider_hightail_folders), R.drawable.icon_create_spaces, OAuthProviderModel.Name.hightail, false));
        options.add(new FileProviderOption(context.getString(R.string.file_provider_dropbox), R.drawable.icon_link, OAuthProviderModel.Name.dropbox, false));
        options.add(new FileProviderOption(context.getString(R.string.file_provider_google_drive), R.drawable.icon_link, OAuthProviderModel.Name.googledrive, false));
        options.add(new FileProviderOption(context.getString(R.string.file_provider_onedrive), R.drawable.icon_link, OAuthProviderModel.Name.onedrive, false));
        return options;
    }

    public void initViews() {
        setupToolbar(toolbar, R.drawable.icon_close_x);
        String title = getIntent().getStringExtra("com.weldero.hightail.android.ARG_TOOLBAR_TITLE");
        setTitle(title != null ? title : getString(R.string.select_files));

        options.add(new FileProviderOption(getString(R.string.file_provider_device_storage), R.drawable.icon_add_files_boxed, FileProviderOption.LocalProviderName.DEVICE_STORAGE, true));
        options.add(new FileProviderOption(getString(R.string.select_files), R.drawable.icon_search, FileProviderOption.LocalProviderName.ANDROID_SELECTOR, true));
        options.addAll(createCloudOptions(this));

        providerList.setLayoutManager(new LinearLayoutManager(this));
        providerList.setAdapter(new RecyclerView.Adapter<FileProviderViewHolder>() {
            @Override
            public FileProviderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_provider_selector_item, parent, false);
                final FileProviderViewHolder holder = new FileProviderViewHolder(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectOption(holder.getOption());
                    }
                });
                return holder;
            }

            @Override
            public void onBindViewHolder(FileProviderViewHolder holder, int position) {
                holder.bind(options.get(position));
            }

            @Override
            public int getItemCount() {
                return options.size();
            }
        });
    }

    public List<FileProviderOption> getOptions() {
        return options;
    }

    public void selectOption(FileProviderOption option) {
        logService.d(TAG, "[selectOption] " + option.getDisplayName());
        if (option.isLocal()) {
            switch (option.getLocalName()) {
                case DEVICE_STORAGE:
                    openDevicePicker();
                    break;
                case ANDROID_SELECTOR:
                    HtIntent.openGalleryFiles(this);
                    break;
            }
        } else {
            openIntegration(option.getOauthName());
        }
    }

    private void openDevicePicker() {
        Intent intent = new Intent(this, BackableFilePickerActivity.class)
                .putExtra(AbstractFilePickerActivity.EXTRA_ALLOW_MULTIPLE, true)
                .putExtra(AbstractFilePickerActivity.EXTRA_ALLOW_CREATE_DIR, false)
                .putExtra(AbstractFilePickerActivity.EXTRA_MODE, AbstractFilePickerActivity.MODE_FILE);
        startActivityForResult(intent, HtIntent.RequestCode.INTEGRATION_FILES.getCode());
    }

    /**
     * Opens the provider's folders with the stored connection; without one, the user signs in to
     * the provider first and the connection is made from the code it gives.
     */
    public void openIntegration(final OAuthProviderModel.Name name) {
        databaseService.getOAuthConnections().compose(this.<List<OAuthCredentialsModel>>destroyTransformer())
                .subscribe(new SimpleSubscriber<List<OAuthCredentialsModel>>() {
                    @Override
                    public void onNext(List<OAuthCredentialsModel> connections) {
                        OAuthCredentialsModel connection = OAuthCredentialsModel.findByProviderName(name, connections);
                        if (connection != null) {
                            openIntegratedFilePicker(name, connection.getRemoteUserId());
                        } else {
                            connect(name);
                        }
                    }
                });
    }

    private void connect(final OAuthProviderModel.Name name) {
        final OAuthProviderModel provider = SpacesApplication.getEnvironment().getOAuthProvider(name);
        oAuthWebViewResource.getAccessCodeObservable().first()
                .flatMap(new rx.functions.Func1<String, rx.Observable<OAuthCredentialsModel>>() {
                    @Override
                    public rx.Observable<OAuthCredentialsModel> call(String code) {
                        return connectResource.connectOAuthProviderDefault(provider, code);
                    }
                })
                .compose(this.<OAuthCredentialsModel>destroyTransformer())
                .subscribe(new SimpleSubscriber<OAuthCredentialsModel>() {
                    @Override
                    public void onNext(OAuthCredentialsModel connection) {
                        openIntegratedFilePicker(name, connection.getRemoteUserId());
                    }

                    @Override
                    public void onError(Throwable e) {
                        logService.e(TAG, "[connect] " + name, e);
                    }
                });
        oAuthWebViewResource.showAuthorizationDialog(this, provider);
    }

    private void openIntegratedFilePicker(OAuthProviderModel.Name name, String externalUserId) {
        Intent intent = new Intent(this, IntegratedFilePickerActivity.class)
                .putExtra("com.weldero.hightail.android.ARG_EXTERNAL_USER_ID", externalUserId)
                .putExtra("com.weldero.hightail.android.ARG_OAUTH_PROVIDER_NAME", name.toString())
                .putExtra(AbstractFilePickerActivity.EXTRA_ALLOW_MULTIPLE, true)
                .putExtra(AbstractFilePickerActivity.EXTRA_MODE, AbstractFilePickerActivity.MODE_FILE);
        startActivityForResult(intent, HtIntent.RequestCode.INTEGRATION_FILES.getCode());
    }

    /**
     * A picked result goes back to the caller with the picker's request code; a cancelled picker
     * leaves this screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            data.putExtra("com.weldero.hightail.android.EXTRA_FILE_REQUEST_CODE", requestCode);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
