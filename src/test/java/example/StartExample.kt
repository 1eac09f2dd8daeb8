package example

import android.content.Context
import com.garlatia.appstore.MainApplication
import com.garlatia.appstore.TestStoreApp
import com.tv.base.data.DomainMan
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The README's start command: the store stand-in runs on this machine, Robolectric creates the real
 * MainApplication (TestStoreApp only seeds the domain settings first), and this prints what the start did.
 * Run it with: mvn -B -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        println("store stand-in: http://127.0.0.1:${TestStoreApp.server.port()}")
        println("application: ${app.javaClass.superclass.name} started")
        println("crash handler: ${Thread.getDefaultUncaughtExceptionHandler()?.javaClass?.name}")
        println("market: ${app.getSharedPreferences("store_config", Context.MODE_PRIVATE).getString("market", null)}")
        println("caches: ${File(app.filesDir, "cache").list()?.sorted()}")
        Thread.sleep(2000)
        println("domain: ${DomainMan.curDomainFlow.value}")
        println("requests to the stand-in: ${TestStoreApp.server.requests().map { it.path() }}")
    }
}
