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
import com.tv.base.ui.BaseDBActivity
import app.market.ui.FunctionObserver
import app.search.LoadingViewModel
import app.search.SearchCallbacks
import app.search.SearchResultDispatcher

/*
 *   搜索activity
 **/
class SearchActivity : BaseDBActivity<LoadingViewModel, SearchBarBinding>() {
    var adapter: BaseItemAdapter? = null
    override fun createViewDataBinding(): SearchBarBinding {
        return SearchBarBinding.inflate(layoutInflater)
    }

    override fun init() {
        (binding as SearchBarBinding).searchBar.setHint(Html.fromHtml("<font color='#99FFFFFF'>请输入应用的</font><font color='#0F80FF'>首字母</font><font color='#99FFFFFF'>或</font><font color='#0F80FF'>全拼</font>"))
        (binding as SearchBarBinding).searchBar.setBottomTip("")
        (binding as SearchBarBinding).searchBar.setSearchBorder(
                SearchCallbacks(this@SearchActivity)
        )
        (binding as SearchBarBinding).searchBar.setSearchTextChange(SearchCallbacks(this@SearchActivity))
        (binding as SearchBarBinding).searchGrid.setNumColumns(4)
        (binding as SearchBarBinding).searchGrid.horizontalSpacing =
                (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52.0f, resources.displayMetrics) + 0.5f).toInt()
        (binding as SearchBarBinding).searchGrid.verticalSpacing =
                (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0f, resources.displayMetrics) + 0.5f).toInt()
        (binding as SearchBarBinding).searchGrid.setOverstepBorderListener(SearchCallbacks(this@SearchActivity))

        (viewModel as LoadingViewModel).recommendResultLiveData.observe(this,
            FunctionObserver(SearchResultDispatcher(defaultIndex, this), 1)
        )
        (viewModel as LoadingViewModel).inputResultLiveData.observe(this,
            FunctionObserver(SearchResultDispatcher(1, this), 1)
        )
        (binding as SearchBarBinding).tipLayout.visibility = View.GONE
        (viewModel as LoadingViewModel).loadRecommended()

        // From here on, the method only updates views when no connected network is found; with a
        // connection it returns early and leaves the loading view as is.
        val cm = AppBootstrap.application().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE)
        var networkInfo: NetworkInfo? = null
        // If the service is missing or not a ConnectivityManager, networkInfo stays null and the
        // offline warning is shown.
        if (cm is ConnectivityManager) {
            val connectivityManager = cm as ConnectivityManager
            networkInfo = connectivityManager.activeNetworkInfo
        }
        if (networkInfo != null && networkInfo.isConnected) {
            return
        }
        (binding as SearchBarBinding).loading.visibility = View.INVISIBLE
        (binding as SearchBarBinding).warn.visibility = View.VISIBLE
        (binding as SearchBarBinding).warnImage.setImageResource(2131230858)
        (binding as SearchBarBinding).warnText.text = resources.getText(2131755117)
    }

    override fun onBackPressed() {
        // Back moves focus from the result grid back to the search bar first; next it lets the
        // search bar delete input; only when neither applies does the activity close.
        if ((binding as SearchBarBinding).searchGrid.findFocus() != null) {
            (binding as SearchBarBinding).searchBar.requestFocusBack()

        } else if (!(binding as SearchBarBinding).searchBar.backHaveFocus() && (binding as SearchBarBinding).searchBar.searchDel()) {
            // The search bar consumed the back key
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Fills the hidden tip area once with recommended apps, capped at eight; later failures while
     * it is visible skip the refill.
     */
    override fun showFailInfo(tip: String) {
        if ((binding as SearchBarBinding).tipLayout.visibility != View.VISIBLE) {
            (binding as SearchBarBinding).tipLayout.visibility = View.VISIBLE
            if ((viewModel as LoadingViewModel).recommendResultLiveData.value != null && !(viewModel as LoadingViewModel).recommendResultLiveData.value!!.isEmpty()) {
                val mSupervisionCircleAppList = (viewModel as LoadingViewModel).recommendResultLiveData.value!!
                var mSupervisionSpecialCircleAppList = mSupervisionCircleAppList
                // With more than eight entries only the first eight are shown, e.g. 12 recommended
                // give indexes 0 to 7; subList is a view of the same list, not a copy.
                if ((viewModel as LoadingViewModel).recommendResultLiveData.value!!.size > 8) {
                    mSupervisionSpecialCircleAppList = (viewModel as LoadingViewModel).recommendResultLiveData.value!!.subList(0, 8)
                }
                // Does nothing while adapter is still null.
                adapter?.setData(mSupervisionSpecialCircleAppList)
            }
        }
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
        const val defaultIndex = 0
    }
}
