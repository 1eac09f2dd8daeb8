package app.network.cache

import X3.b0_2

/**
 * Remote fetch of the details of the app with [appId].
 */
class FetchAppDetailLambda<T : Any>(val appId: Long) {

    /**
     * Allows a cached response; the unchecked cast leaves T to the caller.
     */
    suspend operator fun invoke(): T? =
        b0_2.b(HomeContentRepository.api.getAppDetail(appId, "CACHE_ENABLED")) as T?
}
