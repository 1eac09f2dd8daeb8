package app.network.api

import com.garlatia.appstore.model.AppDetailResponse
import com.garlatia.appstore.model.AppHotResponse
import com.garlatia.appstore.model.AppTabResponse
import com.garlatia.appstore.model.SearchRecommendResponse
import com.garlatia.appstore.update.model.LauncherUpdateResponse
import com.tv.base.data.BaseResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Tag

/**
 * The store's API. The last argument of each call is its cache mode (ONLY_CACHE, ONLY_NETWORK or
 * CACHE_ENABLED), which CacheInterceptor reads as the request's String tag.
 */
interface AppStoreApi {
    /**
     * The paths are relative, so they resolve against the base URL of the Retrofit instance.
     */
    @GET("api/v1/home/tabs")
    fun getHomeTab(@Tag cache: String): Call<AppTabResponse>

    @GET("api/v1/home/page")
    fun getHomePage(@Query("tabId") tabId: Long, @Tag cache: String): Call<AppHotResponse>

    @GET("api/v1/app/detail")
    fun getAppDetail(@Query("appId") appId: Long, @Tag cache: String): Call<AppDetailResponse>

    /**
     * Takes no query; only the cache mode varies.
     */
    @GET("api/v1/search/recommend")
    fun getSearchRecommend(@Tag cache: String): Call<SearchRecommendResponse>

    /**
     * Retrofit URL-encodes the keyword, so any text may be passed. The answer has the
     * recommendations' type.
     */
    @GET("api/v1/search")
    fun search(@Query("keyword") keyword: String, @Tag cache: String): Call<SearchRecommendResponse>

    @GET("api/v1/launcher/update")
    fun getLauncherUpdate(@Tag cache: String): Call<LauncherUpdateResponse>

    /** data is the server's time in ms. */
    @GET("api/v1/time")
    fun getServerTime(@Query("clientTime") clientMillis: Long, @Tag cache: String): Call<BaseResponse<Long>>
}
