package com.garlatia.appstore

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import stubs.server.StoreServer
import java.io.File

/**
 * The host's part for tests and the start example: the store stand-in runs on this machine, and the
 * domain settings point the app at it before MainApplication starts, as a device keeps them.
 */
class TestStoreApp : MainApplication() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Reading the port starts the lazy server, so it is listening before the app makes its
        // first request.
        val host = "127.0.0.1:" + server.port()
        // commit() rather than apply(), so the domains are written before MainApplication's start
        // reads them.
        getSharedPreferences("forever_config", Context.MODE_PRIVATE).edit()
            .putString("net_config_domain", "[\"$host\"]")
            .putString("net_api_domain", "[{\"api\":{\"domain\":\"$host\",\"type\":0},\"cdn\":{\"domain\":\"$host\",\"type\":0}}]")
            .putString("valid_domain", "{\"api\":\"$host\",\"cdn\":\"$host\"}")
            .commit()
        // The system's sticky connectivity broadcast, which a receiver gets when it registers.
        @Suppress("DEPRECATION")
        sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    companion object {
        /**
         * One server for the whole process, on a free port (0). It starts on first use, and
         * nothing here stops it.
         */
        val server: StoreServer by lazy { StoreServer(File("stubs/server/data")).apply { start(0) } }
    }
}
