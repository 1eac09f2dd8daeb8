/*
 * Each connectionState value builds a fresh MarketRefreshCoroutine and passes the value to
 * refresh.
 */
package app.market.ui

import com.garlatia.appstore.MainApplication
import com.garlatia.appstore.ui.AppMarketActivity
import kotlinx.coroutines.flow.collectLatest

/**
 * 市场首页状态收集
 */
class MarketStateCollector(private val activity: AppMarketActivity) {

    suspend fun run() {
        MainApplication.connectionState.collectLatest {
            val coroutine = MarketRefreshCoroutine(activity)
            coroutine.refresh(it)
        }
    }
}
