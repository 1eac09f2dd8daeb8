/*
 * Drives the store's home activity under Robolectric in a landscape, TV-sized configuration,
 * against the test server that TestStoreApp shares across the process and whose logged requests
 * the tests count. Each test starts AppMarketActivity through launch(), which keeps the controller
 * so close() can destroy the screen afterwards and so the install test can pause and resume it.
 * The loads run on other threads, so the tests poll with waitFor, which advances the main looper
 * in small steps until a condition holds. The extension helpers read tab titles from the tab grid
 * and app names from the current page's adapter, so the assertions see what the screen shows.
 * Setup marks the agreement as accepted and leaves touch mode, so the home screen loads its tabs
 * and focus follows key presses.
 */
package com.garlatia.appstore.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageInstaller
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.test.platform.app.InstrumentationRegistry
import app.binding.AppItemBinding
import app.cache.CacheManager
import app.installer.ApkInstaller
import app.leanback.adapter.BaseItemAdapter
import app.main.MainFragment
import app.network.ApiClient
import app.startup2.ChannelProvider
import com.garlatia.appstore.R
import com.garlatia.appstore.TestStoreApp
import com.garlatia.appstore.model.AppInfo
import com.tv.base.data.DomainMan
import com.tv.base.widget.StateView
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import support.ExceptionCallback
import java.io.File
import java.time.Duration

/** The home screen from the launcher against the store stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
class HomeScreenTest {
    /**
     * The server and its request log outlive each test, so the tests compare request counts
     * against a count taken before the action, never against a fixed number.
     */
    private val server = TestStoreApp.server
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun agreedOnTv() {
        // With this flag false, the home screen starts the agreement screen for a result instead
        // (see AgreementTest). commit() writes synchronously, so the value is stored before any
        // activity reads it.
        ChannelProvider.prefs.preferences.edit().putBoolean("agreement_agreed", true).commit()
        // A TV has no touch mode, so focus goes where the keys send it.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
    }

    @Test
    fun eachTabShowsItsApps() {
        // This is taken before launch so that the check below counts only the request this launch
        // makes, whatever earlier tests sent for tab 101.
        val pagesBefore = pageRequests(101)
        val activity = launch()
        // page() stays null until the current page's view exists, so the safe calls keep the poll
        // going instead of throwing.
        waitFor("the first tab's apps") { activity.page()?.appNames()?.isNotEmpty() == true }
        assertEquals(listOf("精选", "游戏", "教育"), activity.tabNames())
        assertEquals(listOf("电视直播", "天气预报", "贪吃蛇", "音乐播放器", "消消乐", "文件管理", "儿童画板"), activity.page()!!.appNames())
        // The first page shows the apps that came with the tabs.
        assertEquals(pagesBefore + 1, pageRequests(101))
        // A card opens its app's details.
        activity.page()!!.binding.listView.getChildAt(0).performClick()
        // nextStartedActivity hands back the intent the click started without running that
        // activity, so its target and extras can be checked directly.
        val details = shadowOf(activity).nextStartedActivity
        assertEquals("com.garlatia.appstore.ui.AppDetailsActivity", details.component!!.className)
        // The default of -1 makes a missing extra fail the check instead of matching by chance.
        assertEquals(1008L, details.getLongExtra("dataId", -1L))

        // Moving focus to the second tab switches the page, and the wait lasts until the new
        // page's adapter holds exactly the second tab's apps.
        activity.binding.gridView.getChildAt(1).requestFocus()
        waitFor("the second tab's apps") { activity.page()?.appNames() == listOf("贪吃蛇", "俄罗斯方块", "五子棋", "消消乐") }

        activity.binding.gridView.getChildAt(2).requestFocus()
        // The third tab shows no apps, so its page shows the state view's failure layout, which
        // carries the data-error text checked next.
        waitFor("the empty state") { activity.page()?.binding?.stateView?.isShowFail() == true }
        assertEquals(app.getString(R.string.data_error_tip), activity.page()!!.stateText())
    }

    @Test
    fun keysLeaveTheTabBarAsMarketKeyHandlerSays() {
        val activity = launch()
        waitFor("the first tab's apps") { activity.page()?.appNames()?.isNotEmpty() == true }
        val firstTab = activity.binding.gridView.getChildAt(0)
        firstTab.requestFocus()
        // With focus on the first tab, right moves focus into the page's list and up moves it to
        // the footer view.
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertTrue(activity.page()!!.binding.listView.hasFocus())
        firstTab.requestFocus()
        press(activity, KeyEvent.KEYCODE_DPAD_UP)
        assertTrue(activity.binding.footerView.hasFocus())
        // Before the last tab's page comes up, whose empty state takes the focus here, where the
        // activity has no focused view to tell it otherwise.
        activity.binding.gridView.getChildAt(2).requestFocus()
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN)
        assertTrue(activity.binding.headerView.hasFocus())
    }

    @Test
    fun theEndOfTheGridLoadsTheNextPage() {
        val activity = launch()
        waitFor("the first tab's apps") { activity.page()?.appNames()?.isNotEmpty() == true }
        // Two seconds of settling let any request that trails the first load land before before is
        // counted, so only the scroll can raise the count.
        idle(2000)
        val before = pageRequests(101)
        // The leanback grid reports no scroll range, so any scroll that comes to rest is at its end.
        activity.page()!!.binding.listView.smoothScrollBy(0, 200)
        waitFor("the next page") { pageRequests(101) > before }
    }

    @Test
    fun failureShowsTheErrorStateAndRetryLoadsTheTabs() {
        // This returns with the server already running again, so the retry click below can
        // succeed.
        val activity = launchIntoTheErrorState()
        // While the error shows, the list container is invisible, not gone, so it keeps its place
        // in the layout.
        assertEquals(View.INVISIBLE, activity.binding.listContainer.visibility)
        assertEquals(app.getString(R.string.server_error_tip), activity.binding.stateView.findViewById<TextView>(com.tv.base.R.id.tvErrorTip)!!.text)

        // tvErrorAction1 is the action whose visibility launchIntoTheErrorState waited on;
        // clicking it must reload the three tabs and the first page.
        activity.binding.stateView.tvErrorAction1.performClick()
        waitFor("the tabs") { activity.tabNames().size == 3 && activity.page()?.appNames()?.isNotEmpty() == true }
        assertEquals(View.VISIBLE, activity.binding.listContainer.visibility)
        assertEquals(View.GONE, activity.binding.stateView.visibility)
    }

    @Test
    fun theErrorStateReloadsWhenTheApiDomainChanges() {
        val activity = launchIntoTheErrorState()
        val port = server.port()
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        val connectivity = shadowOf(manager)
        // The current network is kept so pointAt can put it back after clearing it around the
        // domain reload.
        val network = manager.activeNetworkInfo
        /** Points the app's saved domain at [host] and lets DomainMan read it (its probes wait for a network). */
        fun pointAt(host: String) {
            connectivity.setActiveNetworkInfo(null)
            // The saved domain is JSON naming an api host and a cdn host; both point at the same
            // server here.
            app.getSharedPreferences("forever_config", Context.MODE_PRIVATE).edit()
                .putString("valid_domain", "{\"api\":\"$host\",\"cdn\":\"$host\"}").commit()
            DomainMan.initDomainList(app)
            connectivity.setActiveNetworkInfo(network)
        }
        try {
            val start = SystemClock.uptimeMillis()
            // The stand-in under another name of this machine
            pointAt("localhost:$port")
            waitFor("the tabs") { activity.tabNames().size == 3 }
            // Sooner than the first of the state view's timed retries
            assertTrue(SystemClock.uptimeMillis() - start < 10_000)
        } finally {
            pointAt("127.0.0.1:$port")
        }
    }

    /** A state view's host that counts the view's refreshes. */
    private var refreshes = 0
    /**
     * JUnit makes a new test instance for each test, so refreshes starts at zero in every test
     * that uses this callback. Both state-view tests assert it stays zero, so any refresh the
     * state view fires on its own shows up as a failure.
     */
    private val callback = object : ExceptionCallback {
        override fun onRefresh(manual: Boolean) { refreshes++ }
        override fun onNavigate(position: Int) = false
    }

    @Test
    fun theEmptySearchStateEndsTheLoadingAndTheRetry() {
        // The state view is built on the application context alone, with no activity around it.
        val stateView = StateView(app)
        stateView.showLoading()
        // Switching to the empty-search type while loading must hide the loading layout.
        stateView.showWithType(StateView.TYPE_SEARCH_DATA_EMPTY, callback)
        assertEquals(View.GONE, stateView.findViewById<View>(com.tv.base.R.id.llLoading)!!.visibility)

        // A server-error state comes first and is then replaced. Thirty seconds of looper time
        // would run any retry the error state had scheduled, so a count of zero shows that the
        // switch dropped it.
        stateView.showWithType(StateView.TYPE_SERVER_ERROR, callback)
        stateView.showWithType(StateView.TYPE_SEARCH_DATA_EMPTY, callback)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals(0, refreshes)
    }

    @Test
    fun aClosedScreensErrorStateRetriesNoMore() {
        // A plain Activity hosts the state view so the test controls its host's lifecycle
        // directly.
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        val stateView = StateView(screen.get()).also { screen.get().setContentView(it) }
        stateView.showWithType(StateView.TYPE_SERVER_ERROR, callback)
        // The host is destroyed before the looper moves on; with zero refreshes after 30 seconds,
        // no retry pending from the error state ran for a destroyed screen.
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals(0, refreshes)
    }

    @Test
    fun aPageWhoseViewIsGoneHearsNoMoreFailures() {
        val activity = launch()
        waitFor("the first page") { activity.page()?.appNames()?.isNotEmpty() == true }
        val page = activity.page()!!
        // detach destroys the fragment's view but keeps the fragment, and commitNow applies that
        // at once, before the observers are checked.
        activity.supportFragmentManager.beginTransaction().detach(page).commitNow()
        val state = page.viewModel.lazyState
        // Neither live event may keep an observer once the page's view is gone.
        assertFalse(state.failInfoEvent.hasObservers() || state.failDataEvent.hasObservers())
    }

    @Test
    fun theTabsReloadWhenTheNetworkComesBack() {
        val before = tabRequests()
        val activity = launch()
        waitFor("the first tab's apps") { activity.page()?.appNames()?.isNotEmpty() == true }
        assertEquals(before + 1, tabRequests())
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val cm = shadowOf(connectivity)
        val network = connectivity.activeNetworkInfo
        // Clearing the network and broadcasting the connectivity change acts out a drop. The count
        // is unchanged after 500 ms, so losing the network alone starts no tabs request.
        cm.setActiveNetworkInfo(null)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle(500)
        assertEquals(before + 1, tabRequests())
        // Bringing the network back and broadcasting again must cause exactly one more tabs
        // request, after which the pages load again.
        cm.setActiveNetworkInfo(network)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        waitFor("the tabs again") { tabRequests() == before + 2 }
        waitFor("the reloaded pages") { activity.page()?.appNames()?.isNotEmpty() == true }
    }

    @Test
    fun aCardShowsItsAppInstalledOnResumeAndWhenItsInstallEnds() {
        val activity = launch()
        waitFor("the first tab's apps") { activity.page()?.appNames()?.isNotEmpty() == true }
        activity.binding.gridView.getChildAt(1).requestFocus()
        waitFor("the second tab's apps") { activity.page()?.appNames() == listOf("贪吃蛇", "俄罗斯方块", "五子棋", "消消乐") }
        waitFor("the cards") { activity.page()!!.binding.listView.childCount > 0 }
        // findBinding gets the data binding of the first card in the second tab's list.
        val card = DataBindingUtil.findBinding<AppItemBinding>(activity.page()!!.binding.listView.getChildAt(0))!!
        // leftView is the card's installed mark; it stays gone until the card's package is
        // installed.
        assertEquals(View.GONE, card.stateBinding.leftView.visibility)
        // The package is installed through the shadow package manager, and the screen is then
        // paused and resumed through the kept controller, after which the card must show its mark.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.snake"; versionCode = 12 })
        controller!!.pause().resume()
        idle(100)
        assertEquals(View.VISIBLE, card.stateBinding.leftView.visibility)

        // The store installs the next card's app; the system answers that the install succeeded.
        val next = DataBindingUtil.findBinding<AppItemBinding>(activity.page()!!.binding.listView.getChildAt(1))!!
        ApkInstaller.install(app, File("stubs/server/data/apk/blocks.apk").absolutePath, 1)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.blocks"; versionCode = 21 })
        // The broadcast is addressed to the app's own package and names com.example.blocks with a
        // success status; only the card for that package is expected to change.
        app.sendBroadcast(Intent("com.garlatia.appstore.action.INSTALL_STATUS").setPackage(app.packageName)
            .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS)
            .putExtra(PackageInstaller.EXTRA_PACKAGE_NAME, "com.example.blocks"))
        idle(100)
        assertEquals(View.VISIBLE, next.stateBinding.leftView.visibility)
    }

    @Test
    fun theHomeKeyClosesTheScreen() {
        val activity = launch()
        // The close-system-dialogs broadcast with the reason homekey must finish the screen.
        app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"))
        idle(100)
        assertTrue(activity.isFinishing)
    }

    /**
     * launch sets this; close() and the install test read it.
     */
    private var controller: ActivityController<AppMarketActivity>? = null

    /**
     * setup() takes the activity through create, start and resume to a visible screen before
     * returning it.
     */
    private fun launch(): AppMarketActivity =
        Robolectric.buildActivity(AppMarketActivity::class.java).also { controller = it }.setup().get()

    /** Starts the screen with the stand-in down, then brings the stand-in back once the error shows. */
    private fun launchIntoTheErrorState(): AppMarketActivity {
        // Nothing cached from earlier tests of this process may answer for the stand-in.
        ((ApiClient.restAdapter.value as Retrofit).callFactory() as OkHttpClient).cache()!!.evictAll()
        // The files of CacheManager's network cache are deleted as well, since that cache is kept
        // apart from OkHttp's.
        CacheManager.networkCache!!.directory!!.listFiles()?.forEach { it.delete() }
        // The port is kept so the server comes back on the same port the app already targets.
        val port = server.port()
        server.stop()
        try {
            // finally restarts the server even when the wait times out, so later tests still find
            // it running.
            return launch().also { a -> waitFor("the error state") { a.binding.stateView.tvErrorAction1.visibility == View.VISIBLE } }
        } finally {
            server.start(port)
        }
    }

    /** The screen goes as it goes on a device, so nothing of it reaches the next test. */
    @After
    fun close() {
        // The check skips a screen that is already destroyed; the idle then runs callbacks posted
        // during teardown.
        controller?.run { if (!get().isDestroyed) pause().stop().destroy() }
        idle(100)
    }

    /**
     * A key press is sent as a down event followed by an up event, as a remote sends it.
     */
    private fun press(activity: AppMarketActivity, keyCode: Int) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
    }

    /**
     * Each step moves the looper clock 10 ms and sleeps 5 ms of real time so background threads
     * can post their results. For example, idle(500) makes 50 steps: 500 ms of looper time and
     * about 250 ms of real time.
     */
    private fun idle(millis: Long) {
        repeat((millis / 10).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
    }

    /** Runs the main looper in small steps (the loads run on other threads) until [condition]. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        // The deadline uses the wall clock because idleFor moves Robolectric's clock on its own;
        // the test fails after 20 real seconds.
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            // check throws an IllegalStateException carrying the message, which names what was
            // awaited.
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /**
     * This counts every logged request for the tabs path, including those from earlier tests in
     * the process.
     */
    private fun tabRequests() = server.requests().count { it.path() == "/api/v1/home/tabs" }

    /**
     * The query must be exactly tabId=<tab>; a request with any other parameter is not counted.
     */
    private fun pageRequests(tab: Long) = server.requests().count { it.path() == "/api/v1/home/page" && it.query() == "tabId=$tab" }

    /**
     * Each tab view's first child is the TextView holding its title.
     */
    private fun AppMarketActivity.tabNames() = (0 until binding.gridView.childCount).map {
        ((binding.gridView.getChildAt(it) as ViewGroup).getChildAt(0) as TextView).text.toString()
    }

    /**
     * Pager fragments are found by the tag f followed by the current position. takeIf returns null
     * until the fragment reports its view created.
     */
    private fun AppMarketActivity.page() =
        (supportFragmentManager.findFragmentByTag("f${binding.pagerView.currentItem}") as? MainFragment)?.takeIf { it.isViewCreate() }

    /**
     * This is null while the list has no BaseItemAdapter; each item is cast to AppInfo and read
     * for its name.
     */
    private fun MainFragment.appNames(): List<String?>? = (binding.listView.adapter as? BaseItemAdapter)?.let { adapter ->
        (0 until adapter.itemCount).map { (adapter.getItem(it) as AppInfo).name }
    }

    private fun MainFragment.stateText() = binding.stateView.findViewById<TextView>(com.tv.base.R.id.tvErrorTip)!!.text.toString()
}
