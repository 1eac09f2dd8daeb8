/*
 * Robolectric tests of the application's background work. They cover the connectivity broadcast
 * that updates MainApplication.networkConnected, a crash that writes a report and uploads zipped
 * logs to a local SFTP server, and CacheManager trimming the apk cache. Each test drives the app's
 * real singletons, then waits on the main looper or polls until the asynchronous result shows.
 */
package app

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import app.cache.CacheManager
import app.logging.AppLogger
import com.garlatia.appstore.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.SftpStandIn
import java.io.File
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun connectivityBroadcastFlipsNetworkConnected() {
        assertTrue(MainApplication.networkConnected.value)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // With no active network, the next connectivity broadcast reports the network as down; the
        // broadcast is delivered only when the main looper is idled.
        shadowOf(cm).setActiveNetworkInfo(null)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(MainApplication.networkConnected.value)
    }

    @Test
    fun crashWritesReportAndUploadsZippedLogs() {
        val root = File(app.cacheDir, "sftp-root")
        val sftp = SftpStandIn(root, "logs", "secret")
        val port = sftp.start()
        // The upload settings go into the log_upload preferences before the crash, with the port
        // that the SFTP server picked; commit stores them at once.
        app.getSharedPreferences("log_upload", Context.MODE_PRIVATE).edit()
            .putString("host", "127.0.0.1").putInt("port", port)
            .putString("user", "logs").putString("password", "secret").commit()
        AppLogger.logDir.mkdirs()
        File(AppLogger.logDir, "app.log").writeText("a log line")
        // An uncaught exception on a new thread reaches the default handler, which is expected to
        // write the report and start the upload.
        val thread = Thread { throw IllegalStateException("boom") }
        thread.start()
        val deadline = System.currentTimeMillis() + 20_000
        // The zip counts once the upload has finished writing it
        fun uploaded() = root.listFiles()?.firstOrNull { it.name.endsWith(".zip") && runCatching { ZipFile(it).close() }.isSuccess }
        fun reports() = File(app.filesDir, "crash").listFiles()?.toList().orEmpty()
        // Polls every 100 ms, for up to 20 s, until a crash report exists and a zip opens without
        // error.
        while (System.currentTimeMillis() < deadline && (uploaded() == null || reports().isEmpty())) Thread.sleep(100)
        assertTrue(reports().any { it.readText().contains("boom") })
        // The log must sit in the zip under mars_xlog/ with its text unchanged.
        ZipFile(uploaded()!!).use { assertEquals("a log line", it.getInputStream(it.getEntry("mars_xlog/app.log")).reader().readText()) }
        sftp.stop()
    }

    @Test
    fun trimKeepsCacheWithinItsCount() {
        val dir = CacheManager.apkCache!!.directory!!
        // Modification times of 100000 to 500000 ms order the five apks from oldest to newest. The
        // expected result keeps only a3 to a5, the three newest, and leaves the non-apk file
        // alone.
        for (i in 1..5) File(dir, "a$i.apk").apply { writeText("x") }.setLastModified(i * 100_000L)
        File(dir, "keep.txt").writeText("not an apk")
        CacheManager.trimCache(CacheManager.apkCache)
        assertEquals(listOf("a3.apk", "a4.apk", "a5.apk", "keep.txt"), dir.list()!!.sorted())
    }
}
