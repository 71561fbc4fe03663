/*
 * Keeps four observable flags in Scope in step with the device's network state and runs a retry
 * search. updateConnectionState reads airplane mode, Wi-Fi and connectivity into the scope. It is
 * called from onResume, from onActivityResult after either settings screen, and by searchTask.
 * setSearching drops any queued check and sets the searching flag. When that flag is true the task
 * runs at once, then reposts itself on the main looper every SEARCH_INTERVAL_MS until a check
 * finds a connection or searching is cleared; onPause removes the queued check.
 */
package com.weldero.hightail.android.spaces.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.databinding.NoNetworkConnectionBinding;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.resources.NetworkResource;
import com.weldero.hightail.android.spaces.widget.HtActivity;
import com.weldero.hightail.android.wilson.ViewScope;
import com.weldero.hightail.android.wilson.WilsonComponent;
import com.weldero.hightail.android.wilson.WilsonViewController;

/**
 * Shown when the app has no network: it reports the airplane mode and Wi-Fi state, opens their
 * settings, searches until a connection is back and then restarts the app.
 */
public class NoNetworkConnectionActivity extends HtActivity {
    /**
     * Delay between two checks while searching, in milliseconds, so one check per second.
     */
    private static final long SEARCH_INTERVAL_MS = 1000;

    private WilsonComponent<NoNetworkConnectionBinding, Scope, ViewController> component;
    /**
     * Bound to the main looper so every posted check runs on the UI thread, the same thread as the
     * lifecycle callbacks that also write the scope.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Reposts itself instead of using a fixed timer, so a search ends either when the flag changes
     * or when removeCallbacks runs. Example: offline at 0 s, checks run at 0, 1 and 2 s; if the 2
     * s check sees a network, updateConnectionState clears searching and nothing more is posted.
     */
    private final Runnable searchTask = new Runnable() {
        @Override
        public void run() {
            updateConnectionState();
            // Keeps looking while searching and still offline.
            if (getScope().searching.get() && !getScope().connected.get()) {
                handler.postDelayed(this, SEARCH_INTERVAL_MS);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoNetworkConnectionBinding binding = DataBindingUtil.setContentView(this, R.layout.no_network_connection);
        component = new WilsonComponent<>(binding, new Scope());
        component.setViewController(new ViewController());
    }

    @Override
    protected void onResume() {
        super.onResume();
        setScreenName("No Network Connection");
        // Re-reads the state each time the screen comes back to the front, since the settings may
        // have changed while it was hidden.
        updateConnectionState();
    }

    @Override
    protected void onPause() {
        // Removes the pending check so none runs while paused; the searching flag itself is left
        // as it was.
        handler.removeCallbacks(searchTask);
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the two settings screens opened by the view controller trigger a
        // refresh; other request codes reach super only.
        if (HtIntent.RequestCode.anyMatches(requestCode, HtIntent.RequestCode.AIRPLANE_MODE_SETTINGS, HtIntent.RequestCode.WIFI_SETTINGS)) {
            updateConnectionState();
        }
    }

    public Scope getScope() {
        return component.getScope();
    }

    private void updateConnectionState() {
        Scope scope = getScope();
        scope.airplaneModeOn.set(NetworkResource.isAirplaneModeOn(this));
        scope.wifiOn.set(NetworkResource.isWifiEnabled(this));
        boolean connected = isNetworkAvailable();
        scope.connected.set(connected);
        // Only a successful check ends a search; a failed one leaves searching unchanged, so the
        // task keeps going.
        if (connected) {
            scope.searching.set(false);
        }
    }

    public class Scope extends ViewScope {
        public final ObservableBoolean connected = new ObservableBoolean(false);
        public final ObservableBoolean searching = new ObservableBoolean(false);
        public final ObservableBoolean airplaneModeOn = new ObservableBoolean(false);
        public final ObservableBoolean wifiOn = new ObservableBoolean(false);
    }

    public class ViewController extends WilsonViewController {

        public String getAirplaneModeText(boolean airplaneModeOn) {
            return getString(airplaneModeOn ? R.string.airplane_mode_is_on : R.string.airplane_mode_is_off);
        }

        public String getWifiText(boolean wifiOn) {
            return getString(wifiOn ? R.string.wifi_is_on : R.string.wifi_is_off);
        }

        public void openAirplaneSettings() {
            // Opened with a request code so that onActivityResult refreshes the flags when the
            // user comes back.
            HtIntent.startForResultIfResolvable(NoNetworkConnectionActivity.this, HtIntent.wirelessSettingsIntent(), HtIntent.RequestCode.AIRPLANE_MODE_SETTINGS.getCode());
        }

        public void openWifiSettings() {
            HtIntent.startForResultIfResolvable(NoNetworkConnectionActivity.this, HtIntent.wifiSettingsIntent(), HtIntent.RequestCode.WIFI_SETTINGS.getCode());
        }

        /**
         * The retry button passes the opposite of the searching flag: true starts a search, false
         * stops it.
         */
        public void setSearching(boolean search) {
            // Clearing the queue first keeps at most one check scheduled, even when a search is
            // started twice in a row.
            handler.removeCallbacks(searchTask);
            getScope().searching.set(search);
            if (search) {
                searchTask.run();
            }
        }

        public void restartApplication() {
            HtIntent.restartApp(NoNetworkConnectionActivity.this);
        }
    }
}
