package app.tabs

import app.network.cache.HomeContentRepository
import com.tv.base.data.NetworkCache

internal class TabResponseLoader(
    private val tabId: Long
) {
    suspend fun load(): Any? {
        // Wraps the detail fetch for this tab so that NetworkCache returns either the response or
        // the throwable.
        return NetworkCache.getResponseOrThrowable {
            HomeContentRepository.fetchAppDetail(tabId)
        }
    }
}
