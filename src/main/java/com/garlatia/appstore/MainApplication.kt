/*
 * Starts the app process. onCreate records the start time, points the time callbacks at TimeSync
 * and waits for logging to be set up. It then prepares the cache and the default market channel,
 * launches the remaining start-up work on appScope and registers a receiver for connectivity
 * changes. The companion keeps state shared across the process: the network flag and the time of
 * its last change, the start time, the lazily built appScope, and the application typed as
 * MainApplication.
 */
package com.garlatia.appstore

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.SystemClock
import app.bootstrap.AppBootstrap
import app.cache.CacheManager
import app.init.LogInitializer
import app.logging.AppLogger
import app.startup.ActivityTracker
import app.startup.ShadowPaddingFixer
import app.startup.StartupFactory
import app.startup.UmengInitAction
import app.startup2.ChannelProvider
import app.startup2.StartupInitializer
import app.timesync.TimeSync
import com.garlatia.appstore.receiver.NetworkReceiver
import com.tv.base.ui.BaseApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

open class MainApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        startTime = SystemClock.elapsedRealtime()
        AppLogger.app = this
        // The server time offset (diff_time) applies to signed paths, cache policy and the clock.
        AppBootstrap.appCallback = TimeSync
        AppBootstrap.sysTimeCallbacks = TimeSync
        // Blocks the main thread until logging is set up, so every later step can log.
        runBlocking { LogInitializer(this@MainApplication).run() }
        CacheManager.init(this)
        ChannelProvider.ensureMarketDefault()
        appScope.launch { UmengInitAction(this@MainApplication)(this) }
        // These four coroutines run on appScope with no order among them, and nothing here waits
        // for them.
        appScope.launch { StartupInitializer(2).run() }
        appScope.launch { StartupInitializer(1).run() }
        appScope.launch { ShadowPaddingFixer()(this) }
        registerActivityLifecycleCallbacks(ActivityTracker())
        registerReceiver(NetworkReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    /** What the app knows of the device's environment check; nothing records one yet. */
    class EnvCheck {
        var currentRecodeData: Any? = null
    }

    companion object {
        @JvmField
        val networkConnected = MutableStateFlow(false)

        @JvmField
        var lastNetworkChangeTime = 0L

        var startTime = 0L

        /**
         * A read-only view of networkConnected, for callers that must not set it.
         */
        val connectionState: Flow<Boolean> get() = networkConnected

        val appScope: CoroutineScope by lazy { StartupFactory(0)() as CoroutineScope }

        val envCheckChecker = EnvCheck()

        @get:JvmName("instance")
        val instance: MainApplication get() = BaseApplication.instance as MainApplication

        @JvmStatic
        fun getInstance(): MainApplication = instance
    }
}
