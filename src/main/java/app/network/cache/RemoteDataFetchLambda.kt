package app.network.cache

import retrofit2.await

/**
 * Remote fetch picked by [variant]: 0 loads the launcher update, 1 the search
 * recommendations, any other value the server time.
 */
class RemoteDataFetchLambda<T : Any>(val variant: Int) {

    /**
     * Only variant 1 may use a cached response; the other two always go to the network.
     */
    suspend operator fun invoke(): T? = when (variant) {
        1 -> HomeContentRepository.api.getSearchRecommend("CACHE_ENABLED").await()
        0 -> HomeContentRepository.api.getLauncherUpdate("ONLY_NETWORK").await()
        else -> HomeContentRepository.api.getServerTime(System.currentTimeMillis(), "ONLY_NETWORK").await()
    } as T?
}
