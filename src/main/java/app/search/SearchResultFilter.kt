/*
 * Returns the results unchanged; when the keyword is still the current query, it posts them, or
 * throws a response-empty error for a null or empty list.
 */
package app.search

import com.tv.base.data.ResponseCodes
import com.tv.base.data.ResponseThrowable

class SearchResultFilter(private val keyword: String, private val viewModel: SearchViewModel) {
    fun filter(result: List<*>?): List<*>? {
        if (keyword == viewModel.query) {
            if (result.isNullOrEmpty()) {
                throw ResponseThrowable(ResponseCodes.RESPONSE_EMPTY, "no result")
            }
            viewModel.inputResultLiveData.postValue(result)
        }
        return result
    }
}
