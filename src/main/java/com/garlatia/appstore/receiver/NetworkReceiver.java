/*
 * Turns each connectivity broadcast into a connected or disconnected flag and publishes it through
 * the shared MainApplication.networkConnected state flow, stamping
 * MainApplication.lastNetworkChangeTime on each write. A missing ConnectivityManager or a missing
 * active network counts as disconnected.
 */
package com.garlatia.appstore.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.util.Log;

import com.garlatia.appstore.MainApplication;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class NetworkReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        Object systemService = context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        ConnectivityManager connectivityManager = systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                isConnected = true;
            }
        }

        MutableStateFlow<Boolean> networkConnected = MainApplication.networkConnected;
        boolean isChange = networkConnected.getValue() != isConnected;
        long now = SystemClock.uptimeMillis();
        long lastChange = MainApplication.lastNetworkChangeTime;
        // A write happens when the state differs from the last one or when more than 2000 ms of
        // uptime have passed since it. With the last stamp at 10000, a same-state broadcast at
        // 11500 is not written, but one at 12100 is; that write only refreshes the stamp, because
        // a state flow ignores an equal value.
        if (isChange || now - lastChange > 2000L) {
            MainApplication.lastNetworkChangeTime = now;
            networkConnected.setValue(isConnected);
        }

        Log.i(null, "NetworkReceiver: " + intent + ", " + isConnected, null);
    }
}
