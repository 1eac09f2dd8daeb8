/*
 * Sets up AndroidAutoSize for a 1920dp-wide design and then overwrites the application's
 * DisplayMetrics density fields so the design width maps onto the real screen; getTargetDensity
 * reads the configuration that init has just set, so it is only called after that setup.
 */
package me.jessyan.autosize

import android.app.Application
import android.content.Context
import android.util.DisplayMetrics
import me.jessyan.autosize.utils.AutoSizeUtils

object AutoSizeUtil {
    // 设计基准：1920 x 1080
    const val DESIGN_WIDTH_IN_DP: Int = 1920
    const val DESIGN_HEIGHT_IN_DP: Int = 1080

    /**
     * 返回“目标密度”：需要写入到 DisplayMetrics 的密度(density)。
     * 以宽为基准时：density = screenWidthPx / designWidthInDp；
     * 否则以高为基准：density = screenHeightPx / designHeightInDp。
     */
    private fun getTargetDensity(): Float {
        val cfg = AutoSizeConfig.getInstance()
        // Example: a 3840px-wide screen, based on width with a 1920dp design, gives a density of
        // 2.0.
        return if (cfg.isBaseOnWidth()) {
            (AutoSizeConfig.getInstance().getScreenWidth().toFloat()) / cfg.getDesignWidthInDp()
        } else {
            (AutoSizeConfig.getInstance().getScreenHeight().toFloat()) / cfg.getDesignHeightInDp()
        }
    }

    /**
     * 初始化 AndroidAutoSize（设计宽度 1920dp），并把目标密度写入 DisplayMetrics。
     */
    fun init(ctx: Context) {
        val application = ctx.applicationContext ?: AutoSizeUtils.getApplicationByReflect()

        // 1) 初始化 AutoSize
        AutoSizeConfig.getInstance()
            .setLog(true)
            .init(application as Application)
            .setDesignWidthInDp(1920)
            .setUseDeviceSize(false)

        // 2) 计算目标密度并写入 DisplayMetrics
        val dm: DisplayMetrics = application.getResources().getDisplayMetrics()
        val targetDensity = getTargetDensity()

        // 更新密度
        dm.density = targetDensity
        // Uses 160 dpi per unit of density, so 1.5 becomes 240; any fraction is truncated.
        dm.densityDpi = (160f * targetDensity).toInt()
        dm.scaledDensity = targetDensity
    }
}
