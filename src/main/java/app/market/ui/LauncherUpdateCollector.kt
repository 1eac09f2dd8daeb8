/*
 * Starts a launcher update check with a type-1 MarketUpdateCallback, the branch that handles
 * LauncherUpdateInfo.
 */
package app.market.ui

import com.garlatia.appstore.ui.AppMarketActivity

/**
 * 市场首页启动器更新检查
 */
class LauncherUpdateCollector(private val activity: AppMarketActivity) {

    suspend fun run() {
        val updater = activity.launcherUpdater.value
        val callback: Function1<Any?, Unit> = MarketUpdateCallback(activity, 1)
        updater.checkUpdate(false, callback)
    }
}
