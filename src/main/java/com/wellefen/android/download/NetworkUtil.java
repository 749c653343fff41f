/*
 * Reports whether the device's active network is connected, as the system ConnectivityManager sees
 * it.
 */
package com.wellefen.android.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    /**
     * True when the active network is connected.
     */
    public static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and no active network both end in false, never in an exception.
        NetworkInfo info = (manager == null) ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
