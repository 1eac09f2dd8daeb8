// Stand-in for AndroidAutoSize's AutoSizeConfig (not served by Maven Central): the screen and
// design sizes that the app's AutoSizeUtil reads, taken from the display and the manifest.
package me.jessyan.autosize;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

/**
 * Keeps one shared set of screen and manifest design sizes filled by init; unlike the library,
 * init adapts no density, and the log and device-size flags are only stored.
 */
public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private int screenWidth, screenHeight, designWidthInDp, designHeightInDp;
    private boolean baseOnWidth = true, useDeviceSize, log;

    public static AutoSizeConfig getInstance() { return INSTANCE; }

    public AutoSizeConfig setLog(boolean log) { this.log = log; return this; }

    public AutoSizeConfig init(Application application) {
        DisplayMetrics dm = application.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                designWidthInDp = info.metaData.getInt("design_width_in_dp", designWidthInDp);
                designHeightInDp = info.metaData.getInt("design_height_in_dp", designHeightInDp);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return this;
    }

    public AutoSizeConfig setDesignWidthInDp(int dp) { designWidthInDp = dp; return this; }

    public AutoSizeConfig setUseDeviceSize(boolean use) { useDeviceSize = use; return this; }

    public boolean isBaseOnWidth() { return baseOnWidth; }

    public int getScreenWidth() { return screenWidth; }

    public int getScreenHeight() { return screenHeight; }

    public int getDesignWidthInDp() { return designWidthInDp; }

    public int getDesignHeightInDp() { return designHeightInDp; }
}
