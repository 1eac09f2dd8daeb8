/*
 * Exercises the search screen through its own controls. Queries are typed by clicking the
 * on-screen keyboard's key TextViews, and results are read as app ids from the data bindings of
 * the grid's children. Back presses move from the grid to the keyboard, then delete characters,
 * then close the screen. Results arrive from other threads, so waitUntil alternates 20 ms real
 * sleeps with 50 ms looper steps, for up to ten seconds of wall-clock time.
 */
package com.garlatia.appstore.ui.search

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.binding.AppInfoRowBinding
import com.garlatia.appstore.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private fun open() = Robolectric.buildActivity(SearchActivity::class.java).setup().get()

    private fun waitUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** The ids of the apps the result grid shows. */
    private fun shown(activity: SearchActivity): List<Long> {
        val grid = activity.binding.searchGrid
        // Only the grid's attached children are read, so the list holds the ids of the rows laid
        // out, not the adapter's full data.
        return (0 until grid.childCount).map { DataBindingUtil.getBinding<AppInfoRowBinding>(grid.getChildAt(it))!!.appInfo.id }
    }

    /** Clicks the keyboard's keys of [keys], one by one. */
    private fun type(activity: SearchActivity, keys: String) {
        val root = activity.findViewById<ViewGroup>(R.id.search_num_root)!!
        for (key in keys) {
            (0 until root.childCount).map { root.getChildAt(it) as TextView }.first { it.text == key.toString() }.performClick()
        }
    }

    private fun back(activity: SearchActivity) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    @Test
    fun recommendedThenTypedMatchesAndAResultOpensItsDetails() {
        val activity = open()
        // Before anything is typed, the grid shows five recommended apps in this order.
        waitUntil("the recommended apps") { shown(activity) == listOf(1001L, 1002L, 1004L, 1005L, 1008L) }

        type(activity, "TCS")
        waitUntil("the matches of tcs") { shown(activity) == listOf(1001L) }
        // The tip stays hidden while the query has matches.
        assertEquals(View.GONE, activity.binding.tipLayout.visibility)

        activity.binding.searchGrid.getChildAt(0).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("com.garlatia.appstore.ui.AppDetailsActivity", intent.component!!.className)
        assertEquals(1001L, intent.getLongExtra("dataId", 0))
    }

    @Test
    fun aQueryThatMatchesNothingShowsTheTipWithTheRecommendedApps() {
        val activity = open()
        waitUntil("the recommended apps") { shown(activity).size == 5 }
        type(activity, "T")
        waitUntil("the matches of t") { shown(activity) == listOf(1001L, 1005L, 1009L) }

        // XYZ is appended to the T already typed, giving TXYZ, which the tip quotes. With no
        // match, the grid falls back to the recommended apps.
        type(activity, "XYZ")
        waitUntil("the tip") { activity.binding.tipLayout.visibility == View.VISIBLE }
        assertTrue(activity.binding.tipLayout.text.contains("TXYZ"))
        waitUntil("the recommended apps again") { shown(activity) == listOf(1001L, 1002L, 1004L, 1005L, 1008L) }
    }

    @Test
    fun backGoesFromTheGridToTheKeyboardThenDeletesThenCloses() {
        val activity = open()
        val searchBar = activity.binding.searchBar
        type(activity, "TC")
        waitUntil("the matches of tc") { shown(activity) == listOf(1001L) }
        // Right from the keyboard's right edge goes into the grid
        activity.findViewById<View>(R.id.search_num_f)!!.requestFocus()
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        assertTrue(activity.binding.searchGrid.hasFocus())

        // The first back only moves focus out of the grid; the screen stays open.
        back(activity)
        assertTrue(searchBar.backHaveFocus())
        assertFalse(activity.isFinishing)

        // With focus back on the search bar, each back deletes one character, so TC becomes T and
        // then null. Only the back after that finishes the screen.
        searchBar.requestFocusA()
        back(activity)
        assertEquals("T", activity.viewModel.query)
        back(activity)
        assertNull(activity.viewModel.query)
        assertFalse(activity.isFinishing)
        back(activity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theClearAndDeleteButtonsShowTheirWordsAndEditTheQuery() {
        val activity = open()
        assertEquals(activity.getString(R.string.search_clear), activity.findViewById<TextView>(R.id.tv_clear)!!.text)
        assertEquals(activity.getString(R.string.search_del), activity.findViewById<TextView>(R.id.tv_del)!!.text)
        type(activity, "TCS")
        // Delete drops the last character, so TCS becomes TC; clear then leaves the query null,
        // not an empty string.
        activity.findViewById<View>(R.id.ll_search_del)!!.performClick()
        assertEquals("TC", activity.viewModel.query)
        activity.findViewById<View>(R.id.search_clear)!!.performClick()
        assertNull(activity.viewModel.query)
    }

    @Test
    fun withoutANetworkTheWarningShows() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The network is cleared before the screen opens, so the screen finds no network when it
        // is created.
        shadowOf(cm).setActiveNetworkInfo(null)
        val activity = open()
        assertEquals(View.VISIBLE, activity.binding.warn.visibility)
        // With the warning showing, the loading view is invisible rather than gone.
        assertEquals(View.INVISIBLE, activity.binding.loading.visibility)
        assertEquals(activity.getString(R.string.network_error), activity.binding.warnText.text.toString())
    }
}
