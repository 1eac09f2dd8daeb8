/*
 * Checks in one test that MainApplication's start steps all ran. CrashHandler is the default
 * handler, and the official market channel is stored and passed to UMConfigure. The cache
 * directories exist, NetworkReceiver is registered for connectivity broadcasts, and DomainMan uses
 * the test server's address after its config request.
 */
package com.garlatia.appstore

import android.content.Intent
import android.net.ConnectivityManager
import app.crash.CrashHandler
import app.startup2.ChannelProvider
import com.garlatia.appstore.receiver.NetworkReceiver
import com.tv.base.data.DomainMan
import com.umeng.commonsdk.UMConfigure
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StartupTest {

    @Test
    fun startRunsEveryStep() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashHandler)
        assertEquals("official", ChannelProvider.prefs.preferences.getString("market", null))
        // Each name must be a directory under files/cache, and the name is the message if the
        // check fails.
        for (dir in listOf("rom", "update", "apk", "video", "audio", "network_cache", "skin")) {
            assertTrue(dir, File(app.filesDir, "cache/$dir").isDirectory)
        }
        val receivers = shadowOf(app).getReceiversForIntent(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        assertTrue(receivers.any { it is NetworkReceiver })
        // The domain manager takes the stand-in's address from its settings, never a built-in one.
        val host = "127.0.0.1:" + TestStoreApp.server.port()
        val deadline = System.currentTimeMillis() + 10_000
        // The config request is asynchronous, so this polls every 50 ms for up to 10 s.
        while (System.currentTimeMillis() < deadline &&
            TestStoreApp.server.requests().none { it.path() == "/api/config/v1/list" }) Thread.sleep(50)
        assertEquals(host, DomainMan.curDomainFlow.value?.api)
        assertTrue(TestStoreApp.server.requests().any { it.path() == "/api/config/v1/list" })
        // Umeng got the market channel, and no start step ended in the crash handler
        assertEquals("official", UMConfigure.channel)
        // An empty or missing crash directory means that no start step wrote a report.
        assertTrue(File(app.filesDir, "crash").list().isNullOrEmpty())
    }
}
