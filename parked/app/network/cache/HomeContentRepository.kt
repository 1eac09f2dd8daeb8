package app.network.cache

import app.bootstrap.ServiceFactory
import app.network.api.AppStoreApi
import com.garlatia.appstore.model.AppHotResponse
import com.garlatia.appstore.model.AppTabResponse
import com.tv.base.data.NetworkCache
import X3.b0_2

/**
 * Home screen requests. Each response goes through [NetworkCache] under its own
 * cache key, so a failed request can fall back to the last stored copy.
 */
object HomeContentRepository {

    /**
     * Built on first use and shared by every fetch lambda in this package.
     */
    val api: AppStoreApi by lazy {
        ServiceFactory().createService<AppStoreApi>(HttpApiClient.getHttpClient())
    }

    suspend fun fetchHomeTab(): AppTabResponse {
        return NetworkCache.getRemoteData("homeTab") { b0_2.b(api.getHomeTab("CACHE_ENABLED")) }
    }

    suspend fun fetchHomePage(tabId: Long): AppHotResponse {
        // The tab id is part of the key, so each tab keeps its own cached page.
        return NetworkCache.getRemoteData("homePage_$tabId") { b0_2.b(api.getHomePage(tabId, "CACHE_ENABLED")) }
    }
}
