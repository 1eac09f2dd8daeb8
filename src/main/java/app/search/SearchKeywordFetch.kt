/*
 * Fetches search results for one keyword; an empty keyword throws a response-empty error instead
 * of calling the repository, so callers treat it as a failure.
 */
package app.search

import app.network.cache.HomeContentRepository
import com.garlatia.appstore.model.SearchRecommendResponse
import com.tv.base.data.ResponseCodes
import com.tv.base.data.ResponseThrowable

class SearchKeywordFetch(private val keyword: String) {
    suspend fun fetch(): SearchRecommendResponse {
        if(keyword.isEmpty()){
            throw ResponseThrowable(ResponseCodes.RESPONSE_EMPTY, "no keyword")
        }
        return HomeContentRepository.getSearchResult(keyword) as SearchRecommendResponse
    }
}
