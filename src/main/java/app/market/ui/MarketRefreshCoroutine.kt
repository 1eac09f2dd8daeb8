/*
 * The first call only clears the activity's firstLaunch, whatever the value. After that, only true
 * reloads the tabs and runs checkAgreementAndLoad.
 */
package app.market.ui

import com.garlatia.appstore.ui.AppMarketActivity

/**
 * 市场首页：全局状态流发出 true 时（首次除外）重新加载
 */
class MarketRefreshCoroutine(private val activity: AppMarketActivity) {
    fun refresh(it: Boolean) {
        if (activity.firstLaunch) {
            activity.firstLaunch = false
            return
        }
        if (it) {
            val vm = activity.viewModel
            // Passes whether the state view currently shows a failure.
            vm.loadTabs(activity.binding.stateView.isShowFail())
            activity.checkAgreementAndLoad()
        }
    }
}
