/*
 * Forwards each detail state from the hosting activity's view model to
 * DetailFragment.collectState, and run stays suspended while that collection continues.
 */
package app.market.ui

import app.tabs.DetailViewModel
import com.garlatia.appstore.ui.AppDetailsActivity
import com.garlatia.appstore.ui.DetailFragment

/**
 * 详情页 Fragment 收集 ViewModel 的详情状态
 */
class DetailFragmentCollector(private val fragment: DetailFragment) {

    suspend fun run() {
        val vm: DetailViewModel? = if (fragment.activity is AppDetailsActivity) {
            val activity = fragment.activity as AppDetailsActivity
            activity.viewModel
        } else null
        // If the fragment is not hosted by AppDetailsActivity, or the view model or its
        // detailState is null, run returns at once and nothing is collected.
        if (vm == null) return
        val stateFlow = vm.detailState ?: return
        stateFlow.collect {
            fragment.collectState(it)
        }
    }
}
