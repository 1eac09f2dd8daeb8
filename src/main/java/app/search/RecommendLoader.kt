/*
 * Fetches search recommendations and posts a non-empty list to the view model; it returns true
 * whether or not anything was posted.
 */
package app.search

import app.network.cache.HomeContentRepository
import com.garlatia.appstore.model.SearchRecommendResponse

class RecommendLoader(private val viewModel: SearchViewModel) {
    suspend fun load(): Boolean {
        val r = HomeContentRepository.getSearchRecommend() as SearchRecommendResponse
        if (!r.data.isNullOrEmpty()) {
            viewModel.recommendResultLiveData.postValue(r.data)
        }
        return true
    }
}
