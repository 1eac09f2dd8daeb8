/*
 * Each connectionState value builds a fresh DetailLoadCoroutine and calls load, so only the first
 * value skips the reload.
 */
package app.market.ui

import com.garlatia.appstore.MainApplication
import com.garlatia.appstore.ui.AppDetailsActivity
import kotlinx.coroutines.flow.collectLatest

/**
 * 详情页状态收集
 */
class DetailStateCollector(private val activity: AppDetailsActivity) {

    suspend fun run() {
        MainApplication.connectionState.collectLatest {
            val coroutine = DetailLoadCoroutine(activity)
            coroutine.load()
        }
    }
}
