package app.network.cache

import retrofit2.await

/**
 * Remote fetch of the search recommendations for [keyword].
 */
class SearchRecommendLambda<T : Any>(val keyword: String) {

    /**
     * Allows a cached response; the unchecked cast leaves T to the caller.
     */
    suspend operator fun invoke(): T? =
        HomeContentRepository.api.search(keyword, "CACHE_ENABLED").await() as T?
}
