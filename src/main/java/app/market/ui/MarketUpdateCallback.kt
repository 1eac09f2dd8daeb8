/*
 * One Function1 serves three home-page events, and contentReady on the activity links the tab
 * branch to the else branch. Tab updates are dropped until the else branch sets contentReady. That
 * branch then shows whatever tabs the view model holds.
 */
package app.market.ui

import android.view.View
import app.logging.AppLogger
import app.update.dialog.UpdateDialogFragment
import com.garlatia.appstore.ui.AppMarketActivity
import com.garlatia.appstore.update.model.LauncherUpdateInfo

/**
 * 市场首页回调，按 type 区分:
 * - 0: Tab 数据列表变化
 * - 1: 启动器更新信息
 * - 其他: ViewModel 事件，首次显示 Tab
 */
class MarketUpdateCallback(
    private val activity: AppMarketActivity,
    private val type: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (type) {
            // Tab 数据变化 → 内容已就绪时刷新 Tab
            0 -> {
                // Empty or null lists are ignored. A list arriving before contentReady is not
                // lost, because the else branch later reads viewModel.tabs.value.
                @Suppress("UNCHECKED_CAST")
                val tabs = value as List<Any?>?
                if (tabs != null && tabs.isNotEmpty() && activity.contentReady) {
                    activity.showTabs(tabs)
                }
                return
            }
            // 启动器更新 → 类型不是 3 或 4 时显示 UpdateDialog
            1 -> {
                // Null info, no update, or type 3 or 4 leaves the when without doing anything.
                val updateInfo = value as LauncherUpdateInfo?
                if (updateInfo != null && updateInfo.haveUpdate()) {
                    val type = updateInfo.type
                    if (type != 3 && type != 4) {
                        var dialog = activity.supportFragmentManager
                            .findFragmentByTag("UpdateDialog") as? UpdateDialogFragment
                        // Reusing the fragment tagged "UpdateDialog" and checking isAdded keeps
                        // repeated checks from stacking dialogs.
                        if (dialog == null) {
                            AppLogger.logError("AndroidAutoSize", "NO CACHE")
                            dialog = UpdateDialogFragment(updateInfo, activity.launcherUpdater.value)
                        }
                        if (!dialog.isAdded) {
                            dialog.show(activity.supportFragmentManager, "UpdateDialog")
                        }
                        return
                    }
                }
            }
            // ViewModel 事件 → 显示内容, 第一次显示 Tab
            else -> {
                // The list container is made visible on every event, but the rest runs at most
                // once.
                activity.binding.listContainer.setVisibility(View.VISIBLE)
                if (!activity.contentReady) {
                    // contentReady is set before the tabs are read. If the tabs are null here,
                    // loading stays shown and the next non-empty tab update shows them.
                    activity.contentReady = true
                    @Suppress("UNCHECKED_CAST")
                    val tabs = activity.viewModel.tabs.value as List<Any?>?
                    if (tabs != null) {
                        activity.dismissLoading()
                        activity.showTabs(tabs)
                    }
                }
                return
            }
        }
    }
}
