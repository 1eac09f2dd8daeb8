package app.search

import android.text.Html
import android.view.FocusFinder
import android.view.View
import app.focus.OnEdgeListener
import app.keyboard.OnKeyboardEdgeListener
import app.keyboard.OnQueryChangeListener
import com.bumptech.glide.g_2
import com.garlatia.appstore.R
import com.garlatia.appstore.ui.search.SearchActivity
import kotlinx.coroutines.flow.n0_2
import app.viewmodel.TabViewModel

/**
 * Search page callbacks: keyword changes from the keyboard, and focus
 * reaching an edge of the keyboard or of the result grid.
 */
class SearchCallbacks(
        private val activity: SearchActivity
) : OnQueryChangeListener , OnKeyboardEdgeListener , OnEdgeListener {

        /**
         * Stores the keyword on the view model before sending any request, because the filter and
         * error handler compare against it to drop answers for older keywords.
         */
        override fun onQueryChanged(keyword: kotlin.String?) {
               val viewModel = activity.viewModel
               viewModel.query = keyword;
                if (!keyword.isNullOrEmpty()) {
                        val model = activity.viewModel as TabViewModel
                        val query: kotlin.String = keyword!!
                        // A non-empty keyword starts a search; the result filter and error handler
                        // capture this keyword so late replies can be told apart.
                        model.request(true, { SearchKeywordFetch(query).fetch() }, n0_2.a(), {
                                SearchResultFilter(query, model).filter(it)
                        }, { SearchErrorHandler(query, model).handle() })
                }
                if (!keyword.isNullOrEmpty()) {
                        activity.binding.subtitleView.setText(Html.fromHtml(activity.getString(R.string.search_tips, keyword)))
                } else {
                        activity.binding.subtitleView.visibility = View.GONE
                        if ((activity.viewModel as TabViewModel).keywords.value != null && !(activity.viewModel as TabViewModel).keywords.value!!.isEmpty()) {
                                val model = activity.viewModel as TabViewModel
                                if (model.keywords.value != null && !model.keywords.value!!.isEmpty()) {
                                        val data = if (model.keywords.value!!.size > 12) model.keywords.value!!.subList(0, 12) else model.keywords.value
                                        // Nothing is shown while the adapter is still null.
                                        if (activity.adapter != null) {
                                                activity.adapter!!.setData(data)
                                        }
                                }
                        }
                }
        }

        /**
         * index 0 moves focus left inside the result container and falls back to the search view
         * when nothing lies that way; an unknown index returns false so the caller handles the
         * key.
         */
        override fun onFocusMove(index: Int, focused: View): Boolean {
                when (index) {
                        0 -> {
                                val nextFocusLeft = FocusFinder.getInstance().findNextFocus(activity.binding.resultContainer, focused, View.FOCUS_LEFT)
                                if (nextFocusLeft != null) {
                                        nextFocusLeft.requestFocus()
                                } else {
                                        activity.binding.searchView.requestFocusA()
                                }
                        }
                        1, 3 -> g_2.s0(focused)
                        2 -> g_2.r0(focused)
                        else -> return false
                }
                return true
        }

        /**
         * Mode 3 sends focus into the grid only when it has children; otherwise it is handled the
         * same way as mode 1.
         */
        override fun onKeyNavigate(navMode: Int, view: View): Boolean {
                when (navMode) {
                        1 -> {
                                g_2.r0(view)
                        }
                        2 -> {
                                g_2.s0(view)
                        }
                        3 -> {
                                if (activity.binding.gridView.childCount > 0) {
                                        activity.binding.gridView.requestFocus()
                                } else {
                                        g_2.r0(view)
                                }
                        }

                        4 -> g_2.s0(view)
                        else -> return false
                }
                return true
        }
}
