package app.network.cache

import X3.b0_2

/**
 * Remote fetch of the search recommendations for [keyword].
 */
class SearchRecommendLambda<T : Any>(val keyword: String) {

    /**
     * Allows a cached response; the unchecked cast leaves T to the caller.
     */
    suspend operator fun invoke(): T? =
        b0_2.b(HomeContentRepository.api.search(keyword, "CACHE_ENABLED")) as T?
}
