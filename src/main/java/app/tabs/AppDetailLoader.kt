package app.tabs

import app.network.cache.HomeContentRepository
import com.garlatia.appstore.model.AppDetailResponse
import com.tv.base.data.NetworkCache

/**
 * One loader per app; invoking it again fetches the detail again.
 */
internal class AppDetailLoader(
    private val appId: Long
) : suspend () -> AppDetailResponse? {
    override suspend fun invoke(): AppDetailResponse? {
        // Wraps the detail fetch of this app so that NetworkCache returns either the response or
        // the throwable.
        return NetworkCache.getResponseOrThrowable {
            HomeContentRepository.fetchAppDetail(appId)
        }
    }
}
