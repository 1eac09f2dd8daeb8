/*
 * Base for fragments that show one tab of the market screen. Each fragment finds its TabInfo by
 * its position in the TabBarAdapter of the activity's vgv_content grid. setupViewModel takes a
 * one-time handoff from the activity-scoped MarketViewModel, which marks this tab as selected and
 * hands over saved items. The position travels in the "index" argument and is saved again with the
 * instance state, so a recreated fragment finds the same tab.
 */
package app.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.BaseGridView
import androidx.lifecycle.ViewModelProvider
import app.flow.BaseViewModel
import app.tabs.MarketViewModel
import com.garlatia.appstore.R
import com.garlatia.appstore.model.TabInfo
import com.tv.base.ui.BaseDBFragment

abstract class TabBaseFragment<VM : BaseViewModel, DB : ViewDataBinding> :
    BaseDBFragment<VM, DB>() {

    var isTabSelected: Boolean = false
    var tabViewModel: MarketViewModel? = null
    private var gridView: BaseGridView? = null
    private var tabInfo: TabInfo? = null

    var savedItems: List<*>? = null

    protected var tabPosition = -1

    fun getGridView(): BaseGridView? {
        // Once the grid is found it is cached. Before the activity has the view, this returns null
        // and is retried on the next call.
        if (gridView != null) return gridView

        val view = activity?.findViewById<BaseGridView>(R.id.vgv_content)
        when (view) {
            is BaseGridView -> {
                gridView = view
            }
        }

        return gridView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The pager hands the position over in the arguments.
        (savedInstanceState ?: arguments)?.let {
            // getInt returns 0 when the key is absent, so a missing "index" means tab 0, not the
            // default of -1.
            val index = it.getInt("index")
            if (index >= 0) {
                tabPosition = index
            }
        }
    }

    override fun init() {
        setupViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setupViewModel()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    protected fun setupViewModel() {
        // Scoped to the activity, so every tab fragment and the host share one MarketViewModel
        // instance.
        tabViewModel = ViewModelProvider(requireActivity()).get(MarketViewModel::class.java)
        getGridView()
        tabInfo = getTabInfo()
        // This tab counts as selected only if it equals the tabInfo left in the shared model.
        // Clearing it afterwards makes the handoff consumed once; a repeated call (MainFragment
        // repeats this until the tab bar has a selection) keeps what the first one took.
        if (tabViewModel?.tabInfo != null) {
            isTabSelected = tabInfo == tabViewModel?.tabInfo
            savedItems = tabViewModel?.savedItems
            tabViewModel?.tabInfo = null
            tabViewModel?.savedItems = null
        }
    }

    fun getTabInfo(): TabInfo? {
        // A found TabInfo is cached. While the adapter is missing or has no TabInfo at
        // tabPosition, this returns null and tries again on the next call.
        if (tabInfo != null) return tabInfo

        val adapter = getGridView()?.adapter

        val item = when (adapter) {
            is TabBarAdapter -> adapter.getItem(tabPosition)
            else -> null
        }

        when (item) {
            is TabInfo -> {
                tabInfo = item
            }
        }

        return tabInfo
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key onCreate reads first, so a restored fragment keeps its tab
        // even without arguments.
        outState.putInt("index", tabPosition)
    }
}
