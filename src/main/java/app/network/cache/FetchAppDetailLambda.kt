package app.network.cache

import retrofit2.await

/**
 * Remote fetch of the details of the app with [appId].
 */
class FetchAppDetailLambda<T : Any>(val appId: Long) {

    /**
     * Allows a cached response; the unchecked cast leaves T to the caller.
     */
    suspend operator fun invoke(): T? =
        HomeContentRepository.api.getAppDetail(appId, "CACHE_ENABLED").await() as T?
}
