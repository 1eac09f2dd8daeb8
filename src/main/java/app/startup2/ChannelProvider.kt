/*
 * Reads the market value from the store_config preferences and falls back to "official" when it is
 * absent. ensureMarketDefault writes that default only when the stored keys can be listed and
 * "market" is not among them. It then launches an app-scope coroutine that calls TimeSync.syncTime
 * on the IO dispatcher each time networkConnected emits true.
 */
package app.startup2

import com.garlatia.appstore.MainApplication
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import preferences.PreferenceStore
import app.timesync.TimeSync

object ChannelProvider {
    val prefs = PreferenceStore(MainApplication.getInstance(), "store_config")

    // ===================== 市场 =====================
    fun getMarket(): String = prefs.preferences.getString("market", "official") ?: "official"


    // ===================== 首次兜底写入 =====================
    fun ensureMarketDefault() {
        // MMKV stores are listed through allKeys and other stores through the all map; a null
        // result from either skips the default write.
        val marketKeys = when (val p = prefs.preferences) {
            is MMKV -> p.allKeys()?.toList()
            else -> p.all?.keys?.toList()
        }
        if (marketKeys != null && !marketKeys.contains("market")) prefs.set("market", "official")
        // 网络连通时在 IO 线程同步时间
        MainApplication.appScope.launch {
            MainApplication.networkConnected.collectLatest { online ->
                if (online) {
                    withContext(Dispatchers.IO) {
                        // Sync errors are caught and dropped, so one failed sync does not end the
                        // collector.
                        try {
                            TimeSync.syncTime()
                        } catch (e: Throwable) {
                            false
                        }
                    }
                }
            }
        }
    }
}
