package com.weldero.hightail.android.spaces.resources;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

public class NetworkResource {
    /**
     * Enumeration representing the various network connection status types
     */
    public enum ConnectionStatus {
        NOT_CONNECTED,
        MOBILE,
        WIFI;

        /**
         * Helper method to determine if a particular ConnectionStatus is considered "connected"
         * @param status - The ConnectionStatus in question
         * @return boolean - true if the status is not NOT_CONNECTED
         */
        public static boolean isConnected(ConnectionStatus status) {
            return status != NOT_CONNECTED;
        }
    }

    /**
     * Retrieves the current connection status of the device
     * @param context - used to obtain the connectivity service
     * @return ConnectionStatus
     */
    public static ConnectionStatus getConnectionStatus(Context context) {
        // The connectivity service is cast directly; a null active network means the device is not
        // connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        ConnectionStatus connectionStatus = ConnectionStatus.NOT_CONNECTED;

        if (activeNetwork != null) {
            // Network types other than Wi-Fi and mobile, such as Ethernet, stay NOT_CONNECTED even
            // when they are active.
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                connectionStatus = ConnectionStatus.WIFI;
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                connectionStatus = ConnectionStatus.MOBILE;
            }
        }

        return connectionStatus;
    }

    /**
     * Returns false for active networks that are neither Wi-Fi nor mobile.
     */
    public static boolean isConnected(Context context) {
        final ConnectionStatus connectionStatus = getConnectionStatus(context);
        return ConnectionStatus.isConnected(connectionStatus);
    }

    @TargetApi(17)
    public static boolean isAirplaneModeOn(Context context) {
        int apiVersion = Build.VERSION.SDK_INT;

        // Below API 17 the airplane-mode flag is read from Settings.System; from API 17 on it is
        // read from Settings.Global. A missing value defaults to 0, meaning off.
        if (apiVersion < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Settings.System.getInt(
                    context.getContentResolver(),
                    Settings.System.AIRPLANE_MODE_ON, 0) != 0;

        } else {
            return Settings.Global.getInt(
                    context.getContentResolver(),
                    Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        }
    }

    /**
     * Reports whether the Wi-Fi radio is on, not whether the device has a Wi-Fi connection.
     */
    public static boolean isWifiEnabled(final Context context) {
        final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }
}
