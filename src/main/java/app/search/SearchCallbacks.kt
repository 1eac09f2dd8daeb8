/*
 * Reacts to keyword edits and focus navigation on the search screen. A non-empty keyword becomes
 * the view model's query, starts a request whose result goes through SearchResultFilter and whose
 * failure goes through SearchErrorHandler, and fills the tip line. An empty keyword hides the tip
 * line and shows up to 12 stored recommendations. The two border callbacks turn a numeric
 * direction code into a focus move or a shake animation, and return false for codes they do not
 * handle.
 */
package app.search

import android.text.Html
import android.view.FocusFinder
import android.view.View
import common.OverstepBorderListener
import callbacks.SearchBorder
import callbacks.SearchTextChangeListener
import com.tv.base.widget.FocusAnimations
import com.garlatia.appstore.R
import com.garlatia.appstore.ui.search.SearchActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Search page callbacks: keyword changes from the keyboard, and focus
 * reaching an edge of the keyboard or of the result grid.
 */
class SearchCallbacks(
        private val activity: SearchActivity
) : SearchTextChangeListener , SearchBorder , OverstepBorderListener {

        override fun onQueryChanged(keyword: kotlin.String?) {
               val viewModel = activity.viewModel
               // The query is stored before the request because the filter and the error handler
               // compare their keyword with it, so results for an earlier keyword are dropped.
               viewModel.query = keyword;
                if (!keyword.isNullOrEmpty()) {
                        val model = activity.viewModel
                        val query: kotlin.String = keyword!!
                        // The collector passed here does nothing with values; results are posted
                        // from the filter instead.
                        model.request(true, { SearchKeywordFetch(query).fetch() }, FlowCollector {}, {
                                SearchResultFilter(query, model).filter(it as List<*>?)
                        }, { SearchErrorHandler(query, model).handle() })
                }
                if (!keyword.isNullOrEmpty()) {
                        activity.binding.tipLayout.setText(Html.fromHtml(activity.getString(R.string.search_tips, keyword)))
                } else {
                        activity.binding.tipLayout.visibility = View.GONE
                        if (activity.viewModel.recommendResultLiveData.value != null && !activity.viewModel.recommendResultLiveData.value!!.isEmpty()) {
                                val model = activity.viewModel
                                if (model.recommendResultLiveData.value != null && !model.recommendResultLiveData.value!!.isEmpty()) {
                                        // A list of 20 recommendations is cut to its first 12, and
                                        // a shorter list is shown whole.
                                        val data = if (model.recommendResultLiveData.value!!.size > 12) model.recommendResultLiveData.value!!.subList(0, 12) else model.recommendResultLiveData.value
                                        if (activity.adapter != null) {
                                                activity.adapter!!.setData(data)
                                        }
                                }
                        }
                }
        }

        override fun onOverstepBorder(index: Int, focused: View): Boolean {
                when (index) {
                        0 -> {
                                // Code 0 first looks for a focusable view to the left inside the
                                // result container, and falls back to the search bar only when
                                // there is none.
                                val nextFocusLeft = FocusFinder.getInstance().findNextFocus(activity.binding.resultContainer, focused, View.FOCUS_LEFT)
                                if (nextFocusLeft != null) {
                                        nextFocusLeft.requestFocus()
                                } else {
                                        activity.binding.searchBar.requestFocusA()
                                }
                        }
                        1, 3 -> FocusAnimations.shakeVertically(focused)
                        2 -> FocusAnimations.shakeHorizontally(focused)
                        else -> return false
                }
                return true
        }

        override fun navigate(navMode: Int, view: View): Boolean {
                when (navMode) {
                        1 -> {
                                FocusAnimations.shakeHorizontally(view)
                        }
                        2 -> {
                                FocusAnimations.shakeVertically(view)
                        }
                        3 -> {
                                // Code 3 moves focus into the grid only when the grid has
                                // children; otherwise it shakes the view like any blocked move.
                                if (activity.binding.searchGrid.childCount > 0) {
                                        activity.binding.searchGrid.requestFocus()
                                } else {
                                        FocusAnimations.shakeHorizontally(view)
                                }
                        }

                        4 -> FocusAnimations.shakeVertically(view)
                        else -> return false
                }
                return true
        }
}
