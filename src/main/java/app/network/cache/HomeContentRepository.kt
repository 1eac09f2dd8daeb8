package app.network.cache

import app.bootstrap.ServiceFactory
import app.network.api.AppStoreApi
import com.garlatia.appstore.model.AppDetailResponse
import com.garlatia.appstore.model.AppHotResponse
import com.garlatia.appstore.model.AppTabResponse
import com.garlatia.appstore.model.SearchRecommendResponse
import com.tv.base.data.NetworkCache
import retrofit2.await

/**
 * Home screen requests. Each response goes through [NetworkCache] under its own
 * cache key, so a failed request can fall back to the last stored copy.
 */
object HomeContentRepository {

    /**
     * Built on first use and shared by every fetch lambda in this package.
     */
    val api: AppStoreApi by lazy {
        ServiceFactory(7)() as AppStoreApi
    }

    suspend fun fetchHomeTab(): AppTabResponse {
        return NetworkCache.getRemoteData("homeTab") { api.getHomeTab("CACHE_ENABLED").await() }
    }

    suspend fun fetchHomePage(tabId: Long): AppHotResponse {
        // The tab id is part of the key, so each tab keeps its own cached page.
        return NetworkCache.getRemoteData("homePage_$tabId") { api.getHomePage(tabId, "CACHE_ENABLED").await() }
    }

    suspend fun fetchAppDetail(appId: Long): AppDetailResponse? = FetchAppDetailLambda<AppDetailResponse>(appId)()

    suspend fun getSearchRecommend(): SearchRecommendResponse? = RemoteDataFetchLambda<SearchRecommendResponse>(1)()

    suspend fun getSearchResult(keyword: String): SearchRecommendResponse? =
        SearchRecommendLambda<SearchRecommendResponse>(keyword)()
}
