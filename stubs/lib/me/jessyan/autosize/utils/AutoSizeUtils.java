// Stand-in for AndroidAutoSize's AutoSizeUtils (not served by Maven Central): the application by reflection.
package me.jessyan.autosize.utils;

import android.app.Application;

public final class AutoSizeUtils {
    public static Application getApplicationByReflect() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
