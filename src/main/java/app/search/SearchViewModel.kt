package app.search

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.flow.BaseViewModel
import kotlinx.coroutines.launch

/**
 * The search screen's view model: the recommended apps, the results of the current query and the
 * query itself, against which late answers are told apart.
 */
class SearchViewModel : BaseViewModel() {

    /** The keyboard's query; null when the box is empty. */
    var query: String? = null

    /** Recommended apps, posted by [RecommendLoader]. */
    val recommendResultLiveData = MutableLiveData<List<*>>()

    /** Apps found for the current query, posted by [SearchResultFilter]. */
    val inputResultLiveData = MutableLiveData<List<*>>()

    /** Loads the recommended apps; a failed load leaves the list as it was. */
    fun loadRecommended() {
        // Launched in viewModelScope, so clearing the model cancels a load that is still running.
        viewModelScope.launch {
            // A thrown error stays inside this coroutine instead of reaching the scope's handler.
            runCatching { RecommendLoader(this@SearchViewModel).load() }
                .onFailure { Log.w("SearchViewModel", "loadRecommended", it) }
        }
    }
}
