/*
 * Tests the Retrofit API client and its cache layers against the StoreServer that TestStoreApp
 * starts. Network-only calls check the data and the device headers. CACHE_ENABLED calls check that
 * OkHttp's cache answers when the server is stopped or failing. NetworkCache and
 * HomeContentRepository cover the app's own cache, and DomainMan and TimeSync cover URL rewriting
 * and the clock offset. All tests share one server and one HTTP cache.
 */
package app.network

import android.os.Build
import app.network.cache.HomeContentRepository
import app.startup2.ChannelProvider
import app.timesync.TimeSync
import com.garlatia.appstore.TestStoreApp
import com.tv.base.data.BaseResponse
import com.tv.base.data.DomainMan
import com.tv.base.data.NetworkCache
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.await
import java.io.IOException
import kotlin.math.abs

/** The API client as ServiceFactory builds it, against the store stand-in that TestStoreApp runs. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private val server = TestStoreApp.server
    private val api = HomeContentRepository.api

    /** Stops the stand-in for [block] and brings it back on the same port for the other tests. */
    private fun <T> serverDown(block: () -> T): T {
        // The port is read before stopping, so start(port) brings the server back where the
        // configured domain still points.
        val port = server.port()
        server.stop()
        try {
            return block()
        } finally {
            server.start(port)
        }
    }

    @Test
    fun everyMethodReturnsTheServersDataAndSendsTheDeviceHeaders() = runBlocking {
        // The expected ids and values are those in StoreServer's data, fetched with the
        // ONLY_NETWORK tag.
        assertEquals(listOf(101L, 102L, 103L), api.getHomeTab("ONLY_NETWORK").await().data!!.map { it.groupCode })
        assertEquals(listOf(1001L, 1002L, 1003L, 1004L), api.getHomePage(102L, "ONLY_NETWORK").await().data!!.map { it.id })
        val detail = api.getAppDetail(1001L, "ONLY_NETWORK").await().data!!
        assertEquals("com.example.snake", detail.packageName)
        assertEquals(2, detail.screenshots!!.size)
        assertEquals(listOf(1001L, 1002L, 1004L, 1005L, 1008L), api.getSearchRecommend("ONLY_NETWORK").await().data!!.map { it.id })
        assertEquals(listOf(1001L), api.search("tcs", "ONLY_NETWORK").await().data!!.map { it.id })
        assertEquals(2, api.getLauncherUpdate("ONLY_NETWORK").await().data!!.versionCode)
        val serverTime = api.getServerTime(System.currentTimeMillis(), "ONLY_NETWORK").await().data!!
        // The server reports its own clock, so the check allows 60 s of difference.
        assertTrue(abs(serverTime - System.currentTimeMillis()) < 60_000)

        // last picks this test's time request, because other tests may hit the same path on the
        // shared server.
        val headers = server.requests().last { it.path() == "/api/v1/time" }.headers()
        assertEquals("Lumora/Projector1.0", headers["User-Agent"])
        assertEquals(Build.VERSION.SDK_INT.toString(), headers["osVersionCode"])
        assertEquals(Build.BRAND, headers["hwBrand"])
    }

    @Test
    fun cacheTaggedRequestIsAnsweredFromTheCacheWhenTheServerIsDown() = runBlocking {
        val live = api.getHomePage(101L, "CACHE_ENABLED").await()
        // execute blocks, which suits serverDown's non-suspending block. A cacheResponse with no
        // networkResponse shows that OkHttp answered from its cache alone.
        val cached = serverDown { api.getHomePage(101L, "CACHE_ENABLED").execute() }
        assertNotNull(cached.raw().cacheResponse())
        assertNull(cached.raw().networkResponse())
        assertEquals(live.data, cached.body()!!.data)
    }

    @Test
    fun cacheTaggedRequestIsAnsweredFromTheCacheWhenTheServerFailsAndReleasesItsConnection() = runBlocking {
        val live = api.getHomePage(102L, "CACHE_ENABLED").await()
        // The server stays up but answers with failures, so the cached copy has to replace an
        // error response, not a refused connection.
        server.setFailing(true)
        try {
            assertEquals(live.data, api.getHomePage(102L, "CACHE_ENABLED").await().data)
        } finally {
            server.setFailing(false)
        }
        // The server's failed answer was closed, so its connection went back to the pool.
        val pool = ((ApiClient.restAdapter.value as Retrofit).callFactory() as OkHttpClient).connectionPool()
        // Equal counts mean that no connection is still held by an unclosed failed response.
        assertEquals(pool.connectionCount(), pool.idleConnectionCount())
    }

    @Test
    fun cacheFirstReturnsTheCachedCopyWhenTheRequestThrows() {
        // The first call stores a good response under the key cacheFirst. The second call's block
        // throws, so the cached data comes back instead, and requests == 1 shows that the block
        // still ran once.
        NetworkCache.getCacheResponseOrThrowable({ BaseResponse(code = 0, data = "tabs") }, "cacheFirst", NetworkCache.CACHE_TYPE_CACHE_FIRST)
        var requests = 0
        val cached = NetworkCache.getCacheResponseOrThrowable<BaseResponse<*>>(
            { requests++; throw IOException("offline") }, "cacheFirst", NetworkCache.CACHE_TYPE_CACHE_FIRST
        )
        assertEquals("tabs", cached.data)
        assertEquals(1, requests)
    }

    @Test
    fun networkCacheReturnsTheLastGoodTabsWhenTheNetworkFails() = runBlocking {
        val live = HomeContentRepository.fetchHomeTab()
        // Without the HTTP cache's copy, only the app's own cache can answer.
        ((ApiClient.restAdapter.value as Retrofit).callFactory() as OkHttpClient).cache()!!.evictAll()
        // runBlocking is nested because serverDown's block cannot suspend.
        val cached = serverDown { runBlocking { HomeContentRepository.fetchHomeTab() } }
        assertEquals(live.data, cached.data)
    }

    @Test
    fun domainManSignsApkPathsOnTheCdnItsSettingsName() {
        val apk = DomainMan.recheckUrl("http://cdn.store.example/apk/snake.apk")
        // The rewritten URL swaps the CDN host for the test server's host and port, then adds a
        // 12-digit segment and a 32-hex-digit segment before the original path.
        assertTrue(apk, Regex("http://127\\.0\\.0\\.1:${server.port()}/\\d{12}/[0-9a-f]{32}/apk/snake\\.apk").matches(apk))
    }

    @Test
    fun timeSyncStoresTheServerDifference() = runBlocking {
        val prefs = ChannelProvider.prefs.preferences
        // Seeding diff_time with Long.MIN_VALUE means a value under 60 s can only come from a
        // fresh write by syncTime.
        prefs.edit().putLong("diff_time", Long.MIN_VALUE).commit()
        assertTrue(TimeSync.syncTime())
        assertTrue(abs(prefs.getLong("diff_time", Long.MIN_VALUE)) < 60_000)
        assertTrue(abs(prefs.getLong("set_diff_stamp_mils", 0L) - System.currentTimeMillis()) < 60_000)
        // The time request must carry clientTime as its first query parameter.
        assertTrue(server.requests().any { it.path() == "/api/v1/time" && it.query().startsWith("clientTime=") })
    }
}
