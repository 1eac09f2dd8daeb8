/*
 * Reloads the detail data by handing the retry view, an AppDetailLoader and detailState to the
 * view model's launchWithLoadingVoid.
 */
package app.market.ui

import com.garlatia.appstore.ui.AppDetailsActivity
import app.tabs.AppDetailLoader

/**
 * 详情页：全局状态流发出新值时（首次除外）重新加载详情数据
 */
class DetailLoadCoroutine(private val activity: AppDetailsActivity) {

    fun load() {
        // firstLaunch belongs to the activity, so the first call only clears it and each later
        // call reloads.
        if (activity.firstLaunch) {
            activity.firstLaunch = false
            return
        }
        val binding = activity.binding
        val viewModel = activity.viewModel
        // A null intent or a missing extra both give -1.
        val dataId = activity.getIntent()?.getLongExtra("dataId", -1L) ?: -1L
        val loader = AppDetailLoader(dataId)
        viewModel.launchWithLoadingVoid(binding.retry, loader, viewModel.detailState)
    }
}
