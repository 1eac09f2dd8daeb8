package com.garlatia.appstore.ui

import android.content.Intent
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.binding.MainContentBinding
import app.main.MainFragment
import app.main.TabBarAdapter
import app.bootstrap.ServiceFactory
import app.market.ui.FunctionObserver
import app.market.ui.LauncherUpdateCollector
import app.market.ui.MarketKeyHandler
import app.market.ui.MarketStateCollector
import app.market.ui.MarketUpdateCallback
import app.market.ui.MarketViewModelObserver
import app.market.ui.ToolbarClickListener
import app.startup2.ChannelProvider
import app.tabs.MarketViewModel
import app.update.UpdateViewModel
import com.garlatia.appstore.ui.agreement.AgreementActivity
import com.garlatia.appstore.MainApplication
import com.garlatia.appstore.R
import com.tv.base.ui.BaseDBActivity
import common.OverstepBorderListener
import kotlinx.coroutines.launch
import support.ExceptionCallback

/**
 * The home screen (launcher): the tab bar from getHomeTab and a MainFragment page per tab, with
 * the loading and failure states of the tabs, the header's search and about buttons, and a reload
 * when the network comes back.
 */
class AppMarketActivity : BaseDBActivity<MarketViewModel, MainContentBinding>() {

    /** The pages of the tabs shown last. */
    var pagerAdapter: MarketPagerAdapter? = null

    /** Set until the first network state arrives, which finds the load already started. */
    var firstLaunch = true

    /** Set once the first tabs are shown; later tab lists are shown as they come. */
    var contentReady = false

    /** The launcher's self-update, asked once the user has agreed. */
    val launcherUpdater: Lazy<UpdateViewModel> = lazy { ServiceFactory(0x11)() as UpdateViewModel }

    /**
     * Created on first use, which is after the activity is constructed.
     */
    private val keyHandler by lazy { MarketKeyHandler(this) }

    private val tabBarAdapter = TabBarAdapter()

    /** The tabs' state view: retry reloads, keys leave it as MarketKeyHandler says. */
    private val stateCallback = object : ExceptionCallback {
        override fun onRefresh(manual: Boolean) = keyHandler.onRetry(manual)

        // Focus leaves the error state from its first action button.
        override fun onNavigate(position: Int): Boolean = keyHandler.onFocusOut(position, binding.stateView.tvErrorAction1)
    }

    override fun createViewDataBinding(): MainContentBinding =
        DataBindingUtil.inflate(layoutInflater, R.layout.activity_app_market, null, false)

    override fun init() {
        tabBarAdapter.onItemFocusChangeListener = keyHandler
        binding.gridView.adapter = tabBarAdapter
        // A null focused view is replaced by the tab bar itself.
        binding.gridView.setOverstepBorderListener(OverstepBorderListener { direction, focused ->
            keyHandler.onFocusOut(direction, focused ?: binding.gridView)
        })
        // Pages change only through the tab bar, never by swiping.
        binding.pagerView.isUserInputEnabled = false
        ViewCompat.requireViewById<View>(binding.footerView, R.id.search_button).setOnClickListener(ToolbarClickListener(this, 0))
        ViewCompat.requireViewById<View>(binding.headerView, R.id.about_button).setOnClickListener(ToolbarClickListener(this, 1))

        viewModel.tabs.observe(this, FunctionObserver(MarketUpdateCallback(this, 0), 0))
        MarketViewModelObserver(this).run()
        lifecycleScope.launch { MarketStateCollector(this@AppMarketActivity).run() }

        // Tabs start loading before and regardless of the agreement check.
        viewModel.loadTabs(true)
        checkAgreementAndLoad()
    }

    /** Puts [tabs] in the tab bar and a page per tab in the pager; the first page takes the apps loaded with them. */
    fun showTabs(tabs: List<Any?>) {
        // Set before the adapter is created, so the first page finds its tab and apps.
        viewModel.tabInfo = viewModel.selectedTab
        viewModel.savedItems = viewModel.hotApps
        tabBarAdapter.setData(tabs)
        // The page count is fixed per adapter, so each tab list gets a new adapter.
        pagerAdapter = MarketPagerAdapter(this, tabs.size).also { binding.pagerView.adapter = it }
        binding.gridView.requestFocus()
    }

    /**
     * Until the user has agreed to the terms (AgreementActivity keeps that as "agreement_agreed"),
     * the agreement screen is shown, and asked again when it returns. Once agreed, the launcher's
     * self-update is checked.
     */
    fun checkAgreementAndLoad() {
        // A missing key reads as false, meaning not agreed.
        if (!ChannelProvider.prefs.preferences.getBoolean("agreement_agreed", false)) {
            try {
                startActivityForResult(Intent(this, AgreementActivity::class.java), REQUEST_AGREEMENT)
            } catch (e: Throwable) {
                // If the agreement screen cannot start, this is only logged, and the update check
                // does not run.
                Log.w(TAG, "checkAgreementAndLoad", e)
            }
        } else {
            // Reached only once the user has agreed.
            lifecycleScope.launch { LauncherUpdateCollector(this@AppMarketActivity).run() }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is ignored; the stored preference decides. A declined agreement
        // therefore shows the screen again.
        if (requestCode == REQUEST_AGREEMENT) {
            checkAgreementAndLoad()
        }
    }

    /** A page's grid border: left goes back to the tab bar, the other sides as MarketKeyHandler says. */
    fun doOverstepBorder(fragment: MainFragment, direction: Int, focused: View?): Boolean =
        if (direction == 0) binding.gridView.requestFocus()
        else keyHandler.onFocusOut(direction, focused ?: fragment.binding.listView)

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only key-down goes to the handler. When the handler consumes it, the default dispatch is
        // skipped.
        if (event.action == KeyEvent.ACTION_DOWN && keyHandler.interceptKey(event.keyCode)) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun showLoading(tip: String) {
        binding.stateView.showLoading()
    }

    override fun dismissLoading() {
        binding.stateView.hide()
    }

    override fun showFailInfo(tip: String) {
        // 2 (server error, with a retry) when the network is up, 1 (network error) when it is not.
        binding.stateView.showWithType(if (MainApplication.networkConnected.value) 2 else 1, stateCallback, tip)
    }

    override fun showFailDataInfo(tip: String) {
        binding.stateView.showWithType(3, stateCallback, tip)
    }

    companion object {
        private const val TAG = "AppMarketActivity"
        /**
         * onActivityResult matches the agreement screen's result by this code.
         */
        private const val REQUEST_AGREEMENT = 1
    }
}
