/*
 * When a search fails, fires the fail event only if the keyword is still the current query.
 */
package app.search


class SearchErrorHandler(private val keyword: String, private val viewModel: SearchViewModel) {
    fun handle() {
        if (keyword == viewModel.query) {
            viewModel.lazyState.failDataEvent.postValue("")
        }
    }
}
