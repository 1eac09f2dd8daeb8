/*
 * Observes refreshEvent with the activity as lifecycle owner and sends each event to the type-2
 * (else) branch of MarketUpdateCallback.
 */
package app.market.ui

import com.garlatia.appstore.ui.AppMarketActivity

/**
 * 市场首页 ViewModel 事件观察者
 */
class MarketViewModelObserver(private val activity: AppMarketActivity) {

    fun run() {
        val refreshEvent = activity.viewModel.refreshEvent
        val callback: Function1<Any?, Unit> = MarketUpdateCallback(activity, 2)
        val observer = FunctionObserver(callback, 0)
        refreshEvent.observe(activity, observer)
    }
}
