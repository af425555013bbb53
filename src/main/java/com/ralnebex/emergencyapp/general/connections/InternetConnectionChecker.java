/*
 * Reports connectivity using the system connectivity service, which it reaches through the
 * application instance, so callers need no context.
 */
package com.ralnebex.emergencyapp.general.connections;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralnebex.emergencyapp.main.application.MyApplication;

public class InternetConnectionChecker {

    /**
     * True when the active network is connected.
     */
    public static boolean internetConnect() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return info != null && info.isConnected();
    }
}
