// Stand-in for Umeng's UMConfigure (analytics SDK). The served SDK's classes fail the JVM's bytecode
// verifier, and an analytics service is not rebuilt here: init only records what it was given.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {
    public static String appKey;
    public static String channel;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        Log.i("UMConfigure", "init channel=" + channel + " deviceType=" + deviceType);
    }
}
