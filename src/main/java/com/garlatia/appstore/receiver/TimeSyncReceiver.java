/*
 * Launches a TimeSyncJob on the IO dispatcher for each broadcast with a non-empty action that
 * arrives while the device is online, letting only one job start at a time. The state is static
 * and shared: syncing marks a job in flight, pendingCount counts broadcasts that arrived
 * meanwhile, and synced together with lastSyncElapsed lets a recent sync suppress new ones.
 * tryRetry consumes one pending count per call.
 */
package com.garlatia.appstore.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import app.timesync.TimeSyncJob;

import com.efs.sdk.base.core.util.NetworkUtil;

import android.text.TextUtils;

import app.startup2.ChannelProvider;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

public final class TimeSyncReceiver extends BroadcastReceiver {
    public static boolean synced;

    public static long lastSyncElapsed;

    public static int pendingCount;

    public static boolean syncing;

    public static final Object syncLock = new Object();

    /**
     * Reads pendingCount without the lock and stops at zero or below. Otherwise it decrements the
     * count under syncLock, never below zero, and launches a job for the given receiver without
     * touching syncing.
     */
    public static final void tryRetry(TimeSyncReceiver timeSyncReceiver) {
        if (pendingCount <= 0) {
            Log.i("TimeSyncReceiver", "tryRetry -> no request.", null);
            return;
        }
        synchronized (syncLock) {
            Log.i("TimeSyncReceiver", "tryRetry -> sync", null);
            pendingCount = Math.max(0, pendingCount - 1);
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TimeSyncJob(timeSyncReceiver));
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        String action = intent != null ? intent.getAction() : null;
        if (action == null || TextUtils.isEmpty(action)) {
            return;
        }
        Log.i("TimeSyncReceiver", "onReceive action=" + action, null);

        // A broadcast is ignored only when synced is set, less than 3000 ms of elapsed realtime
        // have passed since lastSyncElapsed, and set_diff_stamp_mils is less than 8000 ms behind
        // the wall clock. With that preference at 1000000, a clock of 1005000 returns here and a
        // clock of 1009000 goes on.
        if (synced) {
            long elapsedDelta = SystemClock.elapsedRealtime() - lastSyncElapsed;
            if (elapsedDelta < 3000L) {
                long diffStampMils = ChannelProvider.INSTANCE.getPrefs().getPreferences().getLong("set_diff_stamp_mils", 0L);
                boolean isSameStamp = System.currentTimeMillis() - diffStampMils < 8000L;
                if (isSameStamp) {
                    Log.i("TimeSyncReceiver", "已经同步过并且同步时间没超过3s，或者当前无网络，不做处理", null);
                    return;
                }
            }
        }

        boolean connected = NetworkUtil.isConnected(context);
        if (connected) {
            synchronized (syncLock) {
                if (syncing) {
                    pendingCount++;
                    Log.i("TimeSyncReceiver", "当前已经在同步中，不做处理，计数+1", null);
                    return;
                }
                syncing = true;

            }
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TimeSyncJob(this));
        } else {
            Log.i("TimeSyncReceiver", "已经同步过并且同步时间没超过3s，或者当前无网络，不做处理", null);
        }
    }
}
