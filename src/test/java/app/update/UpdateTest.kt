/*
 * Drives the self-update flow through AboutFragment and AppMarketActivity against StoreServer,
 * where setUpdateType picks what the launcher/update endpoint answers. openAbout shows the about
 * dialog in a bare activity. It waits first for a new update request, then for either updateInfo
 * or a toast. Tests count apk requests and installer sessions before and after each action, so the
 * results hold on the shared server.
 */
package app.update

import agreement.AgreementContentDialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.main.AboutFragment
import app.update.dialog.UpdateDialogFragment
import com.garlatia.appstore.R
import com.garlatia.appstore.TestStoreApp
import com.garlatia.appstore.ui.AppMarketActivity
import app.startup2.ChannelProvider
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    private val server = TestStoreApp.server
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Robolectric runs main-looper work only when idled, so each 20 ms pause also idles it while
     * other threads keep working. The check fails with "timed out" if done is still false after 10
     * s.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("timed out", done())
    }

    private fun apkRequests() = server.requests().count { it.path().endsWith("/appstore_update.apk") }

    private fun installSessions() = app.packageManager.packageInstaller.allSessions.size

    /** Opens the about dialog as the home header does, and waits for its update check to answer. */
    private fun openAbout(updateType: Int): AboutFragment {
        server.setUpdateType(updateType)
        // Counting first lets the wait below tell this dialog's check from the checks of earlier
        // tests.
        val checks = server.requests().count { it.path() == "/api/v1/launcher/update" }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val about = AboutFragment()
        about.show(activity.supportFragmentManager, "AboutDialog")
        idleUntil { server.requests().count { it.path() == "/api/v1/launcher/update" } > checks }
        // With no update, updateInfo stays null, so a toast is the other way this wait can end.
        idleUntil { about.updateInfo != null || ShadowToast.getTextOfLatestToast() != null }
        return about
    }

    private fun clickRow(about: AboutFragment, position: Int) {
        // getChildAt takes the grid's child index, which here lines up with the row order.
        about.binding.gridView.getChildAt(position).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun aboutRowsShowVersionAndOpenTheAgreementTexts() {
        val about = openAbout(1)
        val rows = about.binding.gridView
        assertEquals(3, rows.childCount)
        // Row 0 holds two TextViews: the current version label and the check-update action.
        assertEquals("当前版本1.0.0", (rows.getChildAt(0) as android.view.ViewGroup).let { (it.getChildAt(0) as TextView).text })
        assertEquals("检查升级", ((rows.getChildAt(0) as android.view.ViewGroup).getChildAt(1) as TextView).text)
        // Rows 1 and 2 open an AgreementContentDialog tagged with key "2" and key "1", and each
        // shows its own agreement string resource.
        for ((position, key, content) in listOf(
            Triple(1, "2", R.string.service_agreement_content),
            Triple(2, "1", R.string.privacy_statement_content)
        )) {
            clickRow(about, position)
            val dialog = about.childFragmentManager.findFragmentByTag("AgreementContentDialog-$key") as AgreementContentDialog
            assertEquals(app.getString(content), text(dialog.requireView(), R.id.agreement_content))
            dialog.dismiss()
        }
    }

    @Test
    fun withoutUpdateCheckForUpdateShowsTheLatestVersionToast() {
        val about = openAbout(0)
        assertNull(about.updateInfo)
        // The reset makes the check below see only the toast from this click.
        ShadowToast.reset()
        clickRow(about, 0)
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast())
        assertNull(about.childFragmentManager.findFragmentByTag("UpdateDialog"))
    }

    @Test
    fun updateFoundOpensTheDialogAndConfirmingDownloadsAndInstalls() {
        val about = openAbout(1)
        clickRow(about, 0)
        val dialog = about.childFragmentManager.findFragmentByTag("UpdateDialog") as UpdateDialogFragment
        assertTrue(dialog.isCancelable)
        assertEquals("发现新版本 V2.0.0", dialog.binding.updateTitle.text.toString())
        val downloads = apkRequests()
        val sessions = installSessions()
        // Confirming shows the download-started toast, then ends with one new installer session,
        // exactly one more apk request, the install-started toast and the dialog removed.
        dialog.binding.updateConfirm.performClick()
        assertEquals(app.getString(R.string.update_download_started), ShadowToast.getTextOfLatestToast())
        idleUntil { installSessions() > sessions }
        assertEquals(downloads + 1, apkRequests())
        assertEquals(app.getString(R.string.update_install_started), ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isAdded)
    }

    @Test
    fun forcedUpdateDialogHasNoWayOut() {
        val about = openAbout(2)
        clickRow(about, 0)
        val dialog = about.childFragmentManager.findFragmentByTag("UpdateDialog") as UpdateDialogFragment
        assertFalse(dialog.isCancelable)
        assertEquals(View.GONE, dialog.binding.updateCancel.visibility)
    }

    @Test
    fun homeScreenStartInstallsSilentlyOnlyTypeFour() {
        // The home screen starts with the agreement already stored as accepted in
        // ChannelProvider's preferences.
        ChannelProvider.prefs.preferences.edit().putBoolean("agreement_agreed", true).commit()
        for (type in listOf(3, 4)) {
            server.setUpdateType(type)
            val downloads = apkRequests()
            val sessions = installSessions()
            val checks = server.requests().count { it.path() == "/api/v1/launcher/update" }
            val home = Robolectric.buildActivity(AppMarketActivity::class.java).setup().get()
            idleUntil { server.requests().count { it.path() == "/api/v1/launcher/update" } > checks }
            // Type 3 should start no install, so instead of waiting for a session the loop idles
            // 50 times at 20 ms, about 1 s, giving any download time to show.
            if (type == 4) idleUntil { installSessions() > sessions } else repeat(50) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
            assertEquals(if (type == 4) downloads + 1 else downloads, apkRequests())
            assertEquals(if (type == 4) sessions + 1 else sessions, installSessions())
            // Neither type opens UpdateDialog on the home screen.
            assertNull(home.supportFragmentManager.findFragmentByTag("UpdateDialog"))
        }
    }
}
