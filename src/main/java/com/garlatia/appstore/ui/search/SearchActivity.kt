/*
 * Search screen with a search bar and a 4-column result grid. Two LiveData sources feed results to
 * dispatchers: index 0 for recommended apps and 1 for typed input. init starts loading
 * recommendations and then checks connectivity, showing a no-network warning when offline. Back
 * first moves focus from the grid to the bar, then lets the bar delete, and only then closes. The
 * first failure shows the tip layout and fills the adapter with up to 8 recommended apps.
 */
package com.garlatia.appstore.ui.search

import app.leanback.adapter.BaseItemAdapter
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.Html
import android.util.TypedValue
import android.view.View
import androidx.databinding.ViewDataBinding
import app.binding.SearchBarBinding
import app.bootstrap.AppBootstrap
import com.garlatia.appstore.R
import com.tv.base.ui.BaseDBActivity
import app.market.ui.FunctionObserver
import app.search.SearchViewModel
import app.search.SearchCallbacks
import app.search.SearchResultDispatcher

/*
 *   搜索activity
 **/
class SearchActivity : BaseDBActivity<SearchViewModel, SearchBarBinding>() {
    /**
     * showFailInfo skips filling the list while this is null.
     */
    var adapter: BaseItemAdapter? = null
    override fun createViewDataBinding(): SearchBarBinding {
        return SearchBarBinding.inflate(layoutInflater)
    }

    override fun init() {
        binding.searchBar.setHint(Html.fromHtml("<font color='#99FFFFFF'>请输入应用的</font><font color='#0F80FF'>首字母</font><font color='#99FFFFFF'>或</font><font color='#0F80FF'>全拼</font>"))
        binding.searchBar.setBottomTip("")
        binding.searchBar.setSearchBorder(
                SearchCallbacks(this@SearchActivity)
        )
        binding.searchBar.setSearchTextChange(SearchCallbacks(this@SearchActivity))
        binding.searchGrid.setNumColumns(4)
        // Converts dp to px and rounds to nearest; at density 1.5, 52dp gives 78 + 0.5 = 78.5,
        // truncated to 78.
        binding.searchGrid.horizontalSpacing =
                (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52.0f, resources.displayMetrics) + 0.5f).toInt()
        binding.searchGrid.verticalSpacing =
                (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0f, resources.displayMetrics) + 0.5f).toInt()
        binding.searchGrid.setOverstepBorderListener(SearchCallbacks(this@SearchActivity))

        // Both observers pass 1 as the second argument and differ only in dispatcher index.
        viewModel.recommendResultLiveData.observe(this,
            FunctionObserver(SearchResultDispatcher(defaultIndex, this), 1)
        )
        viewModel.inputResultLiveData.observe(this,
            FunctionObserver(SearchResultDispatcher(1, this), 1)
        )
        binding.tipLayout.visibility = View.GONE
        // Recommendations are requested before the network check, so the request is made even when
        // offline.
        viewModel.loadRecommended()

        val cm = AppBootstrap.application().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE)
        var networkInfo: NetworkInfo? = null
        // If the service is not a ConnectivityManager, networkInfo stays null and the screen
        // counts as offline.
        if (cm is ConnectivityManager) {
            networkInfo = cm.activeNetworkInfo
        }
        if (networkInfo != null && networkInfo.isConnected) {
            // Connected: the loading view is left as it is.
            return
        }
        binding.loading.visibility = View.INVISIBLE
        binding.warn.visibility = View.VISIBLE
        binding.warnImage.setImageResource(R.drawable.ic_no_network)
        binding.warnText.text = resources.getText(R.string.network_error)
    }

    override fun onBackPressed() {
        // Back while the grid holds focus moves focus to the bar instead of closing.
        if (binding.searchGrid.findFocus() != null) {
            binding.searchBar.requestFocusBack()

        } else if (!binding.searchBar.backHaveFocus() && binding.searchBar.searchDel()) {
            // The search bar consumed the back key
        } else {
            // Reached when the bar holds back focus or searchDel returns false.
            super.onBackPressed()
        }
    }

    override fun showFailInfo(tip: String) {
        // Only a call made while the tip is hidden refills the adapter; later calls only pass the
        // tip on.
        if (binding.tipLayout.visibility != View.VISIBLE) {
            binding.tipLayout.visibility = View.VISIBLE
            if (viewModel.recommendResultLiveData.value != null && !viewModel.recommendResultLiveData.value!!.isEmpty()) {
                val mSupervisionCircleAppList = viewModel.recommendResultLiveData.value!!
                var mSupervisionSpecialCircleAppList = mSupervisionCircleAppList
                // Caps the list at 8: with 12 recommendations, subList(0, 8) shows the first 8;
                // with 5, all 5 are shown.
                if (viewModel.recommendResultLiveData.value!!.size > 8) {
                    mSupervisionSpecialCircleAppList = viewModel.recommendResultLiveData.value!!.subList(0, 8)
                }
                adapter?.setData(mSupervisionSpecialCircleAppList)
            }
        }
        // The base handler runs on every call, whether or not the tip was already visible.
        super.showFailInfo(tip)
    }

    /**
     * A query that finds nothing shows the same tip: nothing found for it, with the recommended
     * apps.
     */
    override fun showFailDataInfo(tip: String) {
        showFailInfo(tip)
    }

    companion object {
        /**
         * Passed as the dispatcher index for recommended results.
         */
        const val defaultIndex = 0
    }
}
