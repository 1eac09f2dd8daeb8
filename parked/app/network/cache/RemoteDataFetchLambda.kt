package app.network.cache

import X3.b0_2

/**
 * Remote fetch picked by [variant]: 0 loads the launcher update, 1 the search
 * recommendations, any other value the server time.
 */
class RemoteDataFetchLambda<T : Any>(val variant: Int) {

    /**
     * Only variant 1 may use a cached response; the other two always go to the network.
     */
    suspend operator fun invoke(): T? = when (variant) {
        1 -> b0_2.b(HomeContentRepository.api.getSearchRecommend("CACHE_ENABLED"))
        0 -> b0_2.b(HomeContentRepository.api.getLauncherUpdate("ONLY_NETWORK"))
        else -> b0_2.b(HomeContentRepository.api.getServerTime(System.currentTimeMillis(), "ONLY_NETWORK"))
    } as T?
}
