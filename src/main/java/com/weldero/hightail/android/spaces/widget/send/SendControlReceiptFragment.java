/*
 * Send control for requesting a download receipt. Its option is always enabled, so every
 * entitlements update enables the state machine; toggling the checkbox records the state and sets
 * the receipt flag on the send request, then announces a RETURN_RECEIPT change.
 */
package com.weldero.hightail.android.spaces.widget.send;

import android.os.Bundle;
import android.util.Log;
import android.widget.CompoundButton;

import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.space.SpaceSendRequestModel;
import com.weldero.hightail.android.spaces.services.AnalyticsService;
import com.weldero.hightail.android.spaces.services.LogService;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class SendControlReceiptFragment extends SendControlFragment {
    private static final String TAG = SendControlReceiptFragment.class.getSimpleName();

    public SendControlBaseOptions baseOptions;

    public SendControlInstanceState instanceState;

    @Inject
    public AnalyticsService analyticsService;

    @Inject
    public LogService logService;

    @Inject
    public EventBus eventBus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SpacesApplication.inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        trackScreen("Send Control - Receipt");
    }

    public void afterViews() {
        Log.d(TAG, "[afterViews]");

        applyState();

        // Attached once in afterViews as an anonymous listener; each toggle writes both the saved
        // state and the request before listeners hear of it.
        baseOptions.addCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SendControlInstanceState instance = installKeyListener();
                instance.checked = isChecked;

                getSendRequest().setDownloadReceiptRequested(isChecked);
                notifySendOptionChanged(SpaceSendRequestModel.SendOptionType.RETURN_RECEIPT);
            }
        });
    }

    @Override
    public SendControlInstanceState installKeyListener() {
        // Lazily creates the saved state so applyState and the checkbox listener always get an
        // instance.
        instanceState = ensureInstanceState(instanceState);
        return instanceState;
    }

    @Override
    public SendControlBaseOptions asFragment() {
        return baseOptions;
    }

    @Override
    public boolean isSendOptionEnabled() {
        return true;
    }
}
