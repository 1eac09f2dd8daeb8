/*
 * Exercises DownloadManager and ApkInstaller against the shared test server. Each download goes
 * into the apk cache at the path resolved from its key. A Recorder listener captures progress,
 * result and error, and awaitUntil polls until the listener reports an end. The cases cover md5
 * checking, resuming a partial .tmp file with a Range request, replacing a stale file, closing a
 * task mid-connection, and committing an install session.
 */
package download

import android.content.pm.PackageInstaller
import android.os.AsyncTask
import android.os.Looper
import app.cache.CacheManager
import app.installer.ApkInstaller
import com.garlatia.appstore.TestStoreApp
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.io.File
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    /**
     * The manager is a process-wide singleton, so its factory and task table are shared by every
     * test. The cancellation test restores the factory it replaces.
     */
    private val manager = DownloadManager.getInstance()

    /**
     * ended is set by onError and by onComplete, never by progress, so polling stops at the first
     * final callback.
     */
    private class Recorder : DownloadListener() {
        var result: File? = null
        var error: Throwable? = null
        var progress: Pair<Long, Long>? = null
        var ended = false
        override fun onError(error: Throwable?) { this.error = error; ended = true }
        override fun onProgress(finished: Long, total: Long) { progress = finished to total }
        override fun onComplete(result: File) { this.result = result; ended = true }
    }

    private fun apk(name: String) = File("stubs/server/data/apk/$name.apk")
    /**
     * The host is not the server's own address; the first test checks that the server still
     * received the apk under a longer path, so the download is routed to it.
     */
    private fun url(name: String) = "http://cdn.store.example/apk/$name.apk"

    /**
     * Unlike the UI tests' helpers, this returns quietly at the deadline; a timeout then shows up
     * as a null result or a failed assertion.
     */
    private fun awaitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Starts a download into the apk cache under key, as the detail screen does, and waits for its end. */
    private fun download(name: String, key: String, md5: String): Recorder {
        val listener = Recorder()
        // The target path comes from the apk cache for the key, so a test can prepare or inspect
        // the same file through resolveFilePath.
        manager.start(url(name), key, md5, -1L, CacheManager.apkCache!!.resolveFilePath(key), listener)
        awaitUntil { listener.ended }
        return listener
    }

    @Test
    fun downloadReachesTheStoreThroughDomainManAndChecksMd5() {
        val md5 = FileUtils.md5(apk("snake"))
        // The key and the expected md5 are both the apk's digest.
        val listener = download("snake", md5, md5)
        assertArrayEquals(apk("snake").readBytes(), listener.result!!.readBytes())
        // The last progress report carries the full length as both the finished and the total byte
        // counts.
        assertEquals(apk("snake").length() to apk("snake").length(), listener.progress)
        assertTrue(TestStoreApp.server.requests().any { it.path().matches(Regex("/\\d{12}/[0-9a-f]{32}/apk/snake.apk")) })
    }

    @Test
    fun partialTempFileIsResumedWithARange() {
        val md5 = FileUtils.md5(apk("blocks"))
        val path = CacheManager.apkCache!!.resolveFilePath(md5)
        // The first 2000 bytes of the apk are left in the .tmp file beside the target path before
        // the download starts.
        File("$path.tmp").writeBytes(apk("blocks").readBytes().copyOf(2000))
        val listener = download("blocks", md5, md5)
        assertArrayEquals(apk("blocks").readBytes(), listener.result!!.readBytes())
        // The last request for blocks.apk must carry an open-ended Range header, and the result
        // must still equal the whole apk.
        assertEquals("bytes=1488-", TestStoreApp.server.requests().last { it.path().endsWith("/blocks.apk") }.headers()["Range"])
    }

    @Test
    fun headOfAStreamEndingEarlyHoldsOnlyItsBytes() {
        assertArrayEquals(ByteArray(100) { 7 }, FileUtils.readHead(ByteArrayInputStream(ByteArray(612) { 7 }), 512L))
    }

    @Test
    fun staleFileOfFullLengthWithoutMd5IsReplacedWhole() {
        val path = CacheManager.apkCache!!.resolveFilePath("files")
        // A file of the right length but with zeroed content sits at the final path. The download
        // must replace it with the real bytes.
        File(path).writeBytes(ByteArray(apk("files").length().toInt()))
        val listener = download("files", "files", "")
        assertArrayEquals(apk("files").readBytes(), listener.result!!.readBytes())
    }

    @Test
    fun wrongMd5FailsAndLeavesNoFile() {
        // This 32-hex key is used as the expected md5 and is not match.apk's digest, so the check
        // fails with the message asserted next.
        val key = "0123456789abcdef0123456789abcdef"
        val listener = download("match", key, key)
        assertEquals("MD5 not match", listener.error!!.message)
        val path = CacheManager.apkCache!!.resolveFilePath(key)
        // After the failure, neither the final file nor its .tmp file may remain.
        assertFalse(File(path).exists() || File("$path.tmp").exists())
    }

    @Test
    fun closeDuringTheHandshakeStopsTheDownload() {
        // The original factory is kept so the blocking factory can delegate to it and the finally
        // block can restore it.
        val factory = manager.factory
        val entered = CountDownLatch(1)
        val release = CountDownLatch(1)
        // Holds the worker inside the handshake until the test has closed the task.
        manager.setFactory { uri ->
            entered.countDown()
            // The loop keeps waiting even if the thread is interrupted, so only release lets the
            // connection go ahead.
            while (release.count > 0) try { release.await() } catch (e: InterruptedException) { }
            factory.createConnection(uri)
        }
        try {
            val key = FileUtils.md5(apk("music"))
            val path = CacheManager.apkCache!!.resolveFilePath(key)
            val listener = Recorder()
            manager.start(url("music"), key, key, -1L, path, listener)
            // The task is looked up by key right after start, before the worker reaches the
            // factory.
            val task = manager.tasks[key]!!
            // The order matters: wait until the worker is inside the factory, close the task, and
            // only then release it, so the connection is made after the close.
            entered.await()
            task.close()
            release.countDown()
            awaitUntil { task.status == AsyncTask.Status.FINISHED }
            // A closed task ends in the cancelled state, calls no final callback, leaves no file,
            // and is no longer found by its path.
            assertEquals(DownloadMessageHandler.STATE_CANCELLED, task.state)
            assertFalse(listener.ended || File(path).exists())
            assertNull(manager.findTask(path))
        } finally {
            manager.setFactory(factory)
        }
    }

    @Test
    fun installerCommitsTheApkInAPackageInstallerSession() {
        val app = RuntimeEnvironment.getApplication()
        val installer = app.packageManager.packageInstaller
        val finished = mutableListOf<Int>()
        // Only onFinished records anything; it collects the ids of the sessions that ended.
        installer.registerSessionCallback(object : PackageInstaller.SessionCallback() {
            override fun onCreated(sessionId: Int) {}
            override fun onBadgingChanged(sessionId: Int) {}
            override fun onActiveChanged(sessionId: Int, active: Boolean) {}
            override fun onProgressChanged(sessionId: Int, progress: Float) {}
            override fun onFinished(sessionId: Int, success: Boolean) { finished.add(sessionId) }
        })
        ApkInstaller.install(app, apk("gomoku").absolutePath, 1)
        // Idling runs the session callbacks posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        // Every session the installer lists must have finished, and there must be exactly one.
        assertEquals(installer.allSessions.map { it.sessionId }, finished)
        assertEquals(1, finished.size)
    }
}
