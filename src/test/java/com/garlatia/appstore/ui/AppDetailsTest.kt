/*
 * Runs AppDetailsActivity in a landscape TV-sized configuration against StoreServer. It covers the
 * detail rows, the error and retry state, the button's download, install, open and update cycle,
 * cancelling a download, the md5 check on a cached apk and the screenshot preview. Views are
 * reached through DetailFragment's vertical grid: row 0 holds the AppDetailBinding and row 1 the
 * screenshots. Installs are counted as installer sessions, and installed packages are faked
 * through the shadow package manager.
 */
package com.garlatia.appstore.ui

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.AsyncTask
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.test.platform.app.InstrumentationRegistry
import app.binding.AppDetailBinding
import app.binding.LoadingFailBinding
import app.cache.CacheManager
import app.market.ui.ImagePreviewDialog
import app.presenter.detail.DetailPresenter
import com.garlatia.appstore.MainApplication
import com.garlatia.appstore.R
import com.garlatia.appstore.TestStoreApp
import com.garlatia.appstore.model.AppDetailInfo
import download.DownloadManager
import download.FileUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
class AppDetailsTest {
    private val server = TestStoreApp.server
    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls every 20 ms for up to 10 s, idling the main looper each time so results posted from
     * other threads get delivered.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            idle()
        }
        assertTrue("timed out", done())
    }

    /** Starts the details of [id] as an app card does: the component by name and the Long extra "dataId". */
    private fun start(id: Long): ActivityController<AppDetailsActivity> {
        val intent = Intent().setComponent(ComponentName(app, "com.garlatia.appstore.ui.AppDetailsActivity")).putExtra("dataId", id)
        return Robolectric.buildActivity(AppDetailsActivity::class.java, intent).setup()
    }

    /**
     * Waits until row 0 exists, that is, until the details have loaded and been laid out.
     */
    private fun open(id: Long) = start(id).also { c -> idleUntil { row(c.get(), 0) != null } }

    /**
     * Returns null until the fragment's grid has a child at index, so callers can poll on it.
     */
    private fun row(activity: AppDetailsActivity, index: Int): HorizontalGridView? =
        (activity.supportFragmentManager.findFragmentById(R.id.main_container) as DetailFragment)
            .verticalGridView?.getChildAt(index)?.findViewById(androidx.leanback.R.id.row_content)

    private fun detail(activity: AppDetailsActivity) =
        DataBindingUtil.findBinding<AppDetailBinding>(row(activity, 0)!!.findViewById<View>(R.id.btn_play)!!)!!

    private fun button(activity: AppDetailsActivity) = detail(activity).descriptionView.text.toString()

    private fun sessions() = app.packageManager.packageInstaller.allSessions.size

    private fun installed(pkg: String, version: Int) =
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg; versionCode = version })

    @Test
    fun cardOpensTheDetailsWithTheStandInsDataAndScreenshots() {
        // A TV has no touch mode, so the button can take the focus
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        val activity = open(1001).get()
        val detail = detail(activity)
        assertEquals("贪吃蛇", detail.nameView.text.toString())
        assertEquals("1.2.0", detail.versionView.text.toString())
        // The size text must match the platform's formatting of the real apk file's length.
        assertEquals(android.text.format.Formatter.formatFileSize(app, File("stubs/server/data/apk/snake.apk").length()), detail.sizeView.text.toString())
        assertEquals(app.getString(R.string.str_download_now), button(activity))
        assertTrue(detail.btnClick.isFocused)
        // Row 1 lays out two screenshots, and the wait below sees both images requested from the
        // server.
        assertEquals(2, row(activity, 1)!!.childCount)
        idleUntil { server.requests().count { it.path().matches(Regex(".*/img/snake_shot[12].png")) } == 2 }
    }

    @Test
    fun withTheStandInStoppedTheErrorShowsAndRetryReloads() {
        // With the server stopped before the activity starts, the first load fails.
        server.stop()
        try {
            val activity = start(1005).get()
            val state = (activity.binding as LoadingFailBinding).errorBinding
            idleUntil { state.retryLayout.visibility == View.VISIBLE }
            assertEquals("页面加载失败", state.errorTipView.text.toString())
            assertTrue(row(activity, 0) == null)
            // Restarting on the same port keeps the configured domain valid, so the retry click
            // reaches the server.
            server.start(server.port())
            state.actionButton.performClick()
            idleUntil { row(activity, 0) != null }
            assertEquals(View.GONE, state.retryLayout.visibility)
            assertEquals("天气预报", detail(activity).nameView.text.toString())
            // Losing the network and getting it back each load the details again
            val loads = server.requests().count { it.path() == "/api/v1/app/detail" }
            assertTrue(MainApplication.networkConnected.value)
            MainApplication.networkConnected.value = false
            // Each change of the flag adds exactly one detail request, so the waits compare
            // against loads + 1 and then loads + 2.
            idleUntil { server.requests().count { it.path() == "/api/v1/app/detail" } == loads + 1 }
            MainApplication.networkConnected.value = true
            idleUntil { server.requests().count { it.path() == "/api/v1/app/detail" } == loads + 2 }
        } finally {
            // Stops and restarts the server whatever state the test left it in, so later tests
            // find it up on its port.
            server.stop()
            server.start(server.port())
        }
    }

    @Test
    fun buttonDownloadsWithProgressInstallsThenOpensOrUpdates() {
        val controller = open(1002)
        val activity = controller.get()
        val detail = detail(activity)
        val before = sessions()
        // The click starts the download, and the progress bar shows at once. The download ends
        // with one new session, progress at 100, the installing text and the loading animation.
        detail.btnClick.performClick()
        idle()
        assertEquals(View.VISIBLE, detail.progressBar!!.visibility)
        idleUntil { sessions() == before + 1 }
        assertEquals(100, detail.progressBar!!.progress)
        assertEquals(app.getString(R.string.str_installing), button(activity))
        assertEquals(View.VISIBLE, detail.loadingAnim.visibility)
        assertTrue(server.requests().any { it.path().endsWith("/apk/blocks.apk") })

        // Back from the installer with the package in place
        installed("com.example.blocks", 21)
        // Pause and resume make the activity check the package again; with version 21 installed,
        // the button offers to open it.
        controller.pause().resume()
        idle()
        assertEquals(app.getString(R.string.str_open), button(activity))
        val launcher = ComponentName("com.example.blocks", "com.example.blocks.Main")
        // A MAIN/LAUNCHER activity lets the open click resolve a start intent for the package.
        shadowOf(app.packageManager).addActivityIfNotPresent(launcher)
        shadowOf(app.packageManager).addIntentFilterForActivity(launcher,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        detail.btnClick.performClick()
        assertEquals(launcher, shadowOf(app).nextStartedActivity.component)
        // With the lower version 20 installed, the same check offers an update instead.
        installed("com.example.blocks", 20)
        controller.pause().resume()
        idle()
        assertEquals(app.getString(R.string.str_update_now), button(activity))
    }

    @Test
    fun secondClickCancelsTheDownload() {
        val activity = open(1003).get()
        val detail = detail(activity)
        val manager = DownloadManager.getInstance()
        val factory = manager.factory
        val entered = CountDownLatch(1)
        val release = CountDownLatch(1)
        // Holds the download in its handshake until the second click
        manager.setFactory { uri ->
            entered.countDown()
            while (release.count > 0) try { release.await() } catch (e: InterruptedException) { }
            factory.createConnection(uri)
        }
        try {
            val before = sessions()
            // Download tasks are keyed by md5, so the key is computed from the apk file in the
            // server's data.
            val key = FileUtils.md5(File("stubs/server/data/apk/gomoku.apk"))
            detail.btnClick.performClick()
            idle()
            val task = manager.tasks[key]!!
            entered.await()
            detail.btnClick.performClick()
            release.countDown()
            // Once released, the cancelled task still finishes as a failure: its entry is gone,
            // the button shows the failed text, progress is hidden and no session starts.
            idleUntil { task.status == AsyncTask.Status.FINISHED }
            idle()
            assertFalse(manager.tasks.containsKey(key))
            assertEquals(app.getString(R.string.str_download_failed), button(activity))
            assertEquals(View.GONE, detail.progressBar!!.visibility)
            assertEquals(before, sessions())
        } finally {
            // Restores the factory so later tests connect normally.
            manager.setFactory(factory)
        }
    }

    @Test
    fun cachedApkWhoseMd5DoesNotMatchIsNotInstalled() {
        val md5 = FileUtils.md5(File("stubs/server/data/apk/match.apk"))
        // A 100-byte file at the md5's cache path looks like a finished download, so the button
        // offers to install it.
        val cached = File(CacheManager.apkCache!!.resolveFilePath(md5))
        cached.writeBytes(ByteArray(100))
        val activity = open(1004).get()
        assertEquals(app.getString(R.string.str_install_now), button(activity))
        val before = sessions()
        detail(activity).btnClick.performClick()
        idle()
        // The md5 check rejects the file. No session starts, the file is deleted, a failure toast
        // shows and the button goes back to download.
        assertEquals(before, sessions())
        assertFalse(cached.exists())
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast())
        assertEquals(app.getString(R.string.str_download_now), button(activity))
    }

    @Test
    fun anAppWithoutMd5IsKeyedByItsLinksLastSegment() {
        val info = AppDetailInfo(url = "http://cdn.store.example/apk/snake")
        // For a URL ending in /apk/snake, the key is snake.
        assertEquals("snake", DetailPresenter.buildApkCacheKey(info)!!.key)
    }

    @Test
    fun screenshotOpensThePreviewAndKeysTurnItsPages() {
        val activity = open(1006).get()
        val shots = row(activity, 1)!!
        (shots.getChildViewHolder(shots.getChildAt(1)) as ItemBridgeAdapter.ViewHolder).viewHolder.view.performClick()
        idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.main_container) as DetailFragment
        val preview = fragment.childFragmentManager.findFragmentByTag("ImagePreviewDialog") as ImagePreviewDialog
        idleUntil { preview.binding.gridView.childCount == 2 }
        assertEquals(1, preview.binding.pager.currentItem)
        val dialog = preview.dialog!!
        // Keys go straight to the dialog. LEFT moves the pager and the thumbnail grid to 0, a
        // second LEFT stays at 0, and the RIGHT after it brings both back to 1.
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
        idle()
        assertEquals(0, preview.binding.pager.currentItem)
        assertEquals(0, preview.binding.gridView.selectedPosition)
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        idle()
        assertEquals(1, preview.selectedIndex)
        assertEquals(1, preview.binding.gridView.selectedPosition)
    }
}
