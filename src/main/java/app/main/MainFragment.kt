/*
 * Shows one tab's app list in a three-column grid, loads it page by page through the view model,
 * and keeps item states current as downloads change. init registers the download callback, wires
 * paging and edge-of-grid focus handling, and starts collecting the load-state flow. It then waits
 * for getGridView() to report a selection before it either shows savedItems or requests the first
 * page. updateList builds the adapter once and diffs later pages into it. The state-view overrides
 * show loading, failure and empty-data screens, whose retry goes through stateListener.
 */
package app.main

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.core.view.forEach
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.StateGridBaseBinding
import common.OverstepBorderListener
import download.DownloadManager
import app.leanback.adapter.BaseItemAdapter
import app.market.ui.LoadStateTask
import app.tabs.ListPassthrough
import app.tabs.MainViewModel
import app.tabs.TabGroupLoader
import app.ui.adapter.TabItemAdapter
import com.garlatia.appstore.MainApplication
import com.garlatia.appstore.R
import com.garlatia.appstore.model.AppInfo
import com.garlatia.appstore.ui.AppMarketActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainFragment : TabBaseFragment<MainViewModel, StateGridBaseBinding>() {

    /**
     * One diff callback instance is reused for every setItems call.
     */
    private val itemCallback = AppInfoDiffCallback()

    private var adapter: BaseItemAdapter? = null

    /**
     * Stays true until updateList first applies items while this tab is selected; it decides
     * whether init reuses savedItems and whether the selection is moved to position 0.
     */
    private var firstLoad: Boolean = true

    override fun createViewBinding(inflater: LayoutInflater, group: ViewGroup?): StateGridBaseBinding = StateGridBaseBinding.inflate(inflater,group,false)

    override fun init() {

        // 可见才刷新 item 状态
        DownloadManager.registerGlobalListener(appChangeCallback)

        // 设置 GridView 行列间距
        binding.listView.run {
            // The same dimension is used for both gaps, so rows and columns are spaced equally.
            horizontalSpacing = resources.getDimension(R.dimen.main_page_item_space).toInt()
            verticalSpacing = resources.getDimension(R.dimen.main_page_item_space).toInt()
            setNumColumns(3)
        }

        // 设置 分页 加载
        binding.listView.addOnScrollListener(scrollListener)

        // Focus moving past the grid's edge is handed to the hosting activity; the cast throws if
        // that activity is not an AppMarketActivity.
        binding.listView.setOverstepBorderListener(OverstepBorderListener { direction, focused -> (activity as AppMarketActivity).doOverstepBorder(this@MainFragment, direction, focused) })

        lifecycleScope.launchWhenCreated {
            // Each state emitted on launchStateFlow, including those from loadData, is passed to
            // LoadStateTask for this fragment.
            viewModel.launchStateFlow.collect(LoadStateTask(this@MainFragment))
        }

        // 等待 焦点 到达首个 item
        lifecycleScope.launch {
            // Loops until the tab bar reports a selected position of zero or more; -1 stands for a
            // null tab bar or no selection. Each pass waits 200 ms and calls setupViewModel again, so
            // the view model is ready before the first load.
            while ((getGridView()?.selectedPosition ?: -1) < 0) {
                delay(200)
                // fast to setup ViewModel
                setupViewModel()
            }
            withContext(Dispatchers.Main) {
                // Saved items are reused only on the first load of a selected tab with a non-empty
                // list; a null or empty list, or an unselected tab, falls through to
                // loadData(true).
                if (firstLoad && isTabSelected && savedItems?.isEmpty() == false) {
                    // 传递数据加载
                    dismissLoading()
                    updateList(savedItems)
                } else {
                    loadData(true)
                }
            }
        }
    }

    /**
     * Does nothing when getTabInfo() returns null. first = true asks for the first page, while
     * false (reaching the bottom of the list, or a retry) continues the current request for the
     * tab's groupCode.
     */
    private fun loadData(first: Boolean) {
        getTabInfo()?.let {
            with(viewModel) {
                launchWithLoadingVoid(
                    loadFirst = first,
                    loader = TabGroupLoader(it.groupCode),
                    flow = launchStateFlow,
                    ListPassthrough()
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear same instance
        DownloadManager.unregisterGlobalListener(appChangeCallback)
    }

    override fun onResume() {
        super.onResume()
        // 可见才刷新 item 状态
        recheckItemStates()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Exceptions thrown by the base onViewCreated are swallowed so that view creation
        // continues.
        try {
            super.onViewCreated(view, savedInstanceState)
        } catch (_: Exception) {
        }
    }


    /**
     * Acts only when this fragment's tabPosition equals the selected position; a missing grid
     * gives -1, which matches no valid tab. Only attached child views are visited, and each bound
     * AppInfo rechecks its own state.
     */
    private fun recheckItemStates() {
        if (tabPosition != (getGridView()?.selectedPosition ?: -1)) {
            return
        }
        try {
            binding.listView.let { listView ->
                for (i in 0 until listView.childCount) {
                    (listView.getChildAt(i)?.let {
                        listView.getChildViewHolder(it)
                    } as? ItemBridgeAdapter.ViewHolder)?.let {
                        (it.item as? AppInfo)?.recheckAppState()
                    }
                }
            }
        } catch (_: Throwable) {
        }
    }

    override fun dismissLoading() {
        super.dismissLoading()
        binding.stateView.hide()
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // 滚动到底部时续接 当前列表请求
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                loadData(false)
            }
        }
    }

    override fun showLoading(tip: String) {
        super.showLoading(tip)
        binding.stateView.showLoading()
    }

    override fun showFailInfo(tip: String) {
        super.showFailInfo(tip)
        // Status is 2 with a network connection and 1 without; showFailDataInfo uses 3. The last
        // argument is true when the focused view is a RecyclerView or nothing has focus.
        val status = if (MainApplication.networkConnected.value) 2 else 1
        binding.stateView.showWithType(status, stateListener, getTabInfo()?.groupName, activity?.currentFocus?.let { it is RecyclerView } ?: true)
    }

    override fun showFailDataInfo(tip: String) {
        binding.stateView.showWithType(
            3, stateListener, getTabInfo()?.groupName,
            activity?.currentFocus?.let { it is RecyclerView } ?: true
        )
    }

    /**
     * A retry continues with loadData(false) rather than restarting from the first page.
     */
    private val stateListener = StateListener {
        return@StateListener loadData(false)
    }


    /**
     * 刷新所有
     */
    private val appChangeCallback by lazy {
        // Stores the changed app, then rechecks every visible item for ALL_APPS. Otherwise it
        // refreshes only the visible StateGroupView whose tagged AppInfo matches appInfo.identify.
        AppChangeCallback(this@MainFragment) { appInfo ->
            MainApplication.envCheckChecker.currentRecodeData = appInfo
            if (appInfo.appSubscribeState == AppSubscribeState.ALL_APPS) {
                recheckItemStates()
            } else {
                binding.listView.forEach { view ->
                    view.find<StateGroupView>(R.id.all_state_view).apply {
                        (getTag(R.id.all_state_view) as? AppInfo)?.also {
                            if (it.matchIdentify(appInfo.identify)) {
                                refreshAction()
                            }
                        }
                    }
                }
            }
        }
    }

    fun updateList(result: List<*>?) {
        try {
            if (result == null || result.isEmpty()) {
                // A null or empty result posts an empty string to failDataEvent and leaves the
                // adapter and the current items untouched.
                viewModel.lazyState.failDataEvent.postValue("")
            } else {
                // The adapter is created once; it shows picture tiles (view type 3) for tab type 1
                // and app cards (2) otherwise. Later pages reuse it through setItems with the diff
                // callback.
                if (adapter == null) {
                    adapter =
                        if (getTabInfo()?.type == 1) TabItemAdapter(3)
                        else TabItemAdapter(
                            2
                        )
                    binding.listView.adapter = adapter
                }
                adapter?.setItems(result, itemCallback)
                // 当前 tab 没有切换前不做焦点切换
                if (firstLoad && isTabSelected) {
                    firstLoad = false
                    try {
                        if ((adapter?.itemCount ?: 0) > 0) {
                            // Posted so that it runs after the grid takes the new items. When the
                            // selection is 0 or below, selecting 1 and then 0 makes the view see a
                            // change even if it was already at 0.
                            binding.listView.post { getGridView()?.run {
                                if ((selectedPosition ?: -1) <= 0) {
                                    setSelectedPosition(1)
                                    setSelectedPosition(0)
                                }
                            } }
                        }
                    } catch (_: Throwable) {
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure while applying the list is only logged, with an empty message.
            Log.e("MainFragment", "", e)
        }
    }
}
