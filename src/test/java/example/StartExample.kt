package example

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import app.leanback.adapter.BaseItemAdapter
import app.main.MainFragment
import app.startup2.ChannelProvider
import com.garlatia.appstore.MainApplication
import com.garlatia.appstore.TestStoreApp
import com.garlatia.appstore.model.AppInfo
import com.garlatia.appstore.ui.AppMarketActivity
import com.tv.base.data.DomainMan
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command: the store stand-in runs on this machine, Robolectric creates the real
 * MainApplication (TestStoreApp only seeds the domain settings first) and starts the launcher
 * activity, and this prints what the start did and what the home screen shows, and saves a
 * screenshot of it.
 * Run it with: mvn -B -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
class StartExample {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        println("store stand-in: http://127.0.0.1:${TestStoreApp.server.port()}")
        // The created application's class extends MainApplication, so its superclass is what is
        // printed.
        println("application: ${app.javaClass.superclass.name} started")
        // Null is printed when no default handler is set.
        println("crash handler: ${Thread.getDefaultUncaughtExceptionHandler()?.javaClass?.name}")
        println("market: ${app.getSharedPreferences("store_config", Context.MODE_PRIVATE).getString("market", null)}")
        // list() gives null when the cache folder is missing, and null is printed.
        println("caches: ${File(app.filesDir, "cache").list()?.sorted()}")

        // The user agreed to the terms on an earlier start, so the home screen opens directly; a
        // TV has no touch mode, so the focus shows.
        ChannelProvider.prefs.preferences.edit().putBoolean("agreement_agreed", true).commit()
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        val activity = Robolectric.buildActivity(AppMarketActivity::class.java).setup().get()
        // Waits up to 30 s for the first tab's apps. On timeout it goes on, and an empty list is
        // printed.
        val deadline = System.currentTimeMillis() + 30_000
        while (appNames(activity).isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // Time for the cards' images.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        println("domain: ${DomainMan.curDomainFlow.value}")
        println("tabs: ${tabNames(activity)}")
        println("apps of the first tab: ${appNames(activity)}")

        val view = activity.window.decorView
        // Sized from the laid-out decor view; createBitmap throws if the width or height is 0.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory.
        val png = File("target/home-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${png.absolutePath}")
        println("requests to the stand-in: ${TestStoreApp.server.requests().map { it.path() }}")
    }

    private fun tabNames(activity: AppMarketActivity) = (0 until activity.binding.gridView.childCount).map {
        ((activity.binding.gridView.getChildAt(it) as ViewGroup).getChildAt(0) as TextView).text.toString()
    }

    private fun appNames(activity: AppMarketActivity): List<String?> {
        // The current page is found by the tag "f" plus the current item. A missing page or
        // another fragment type gives an empty list.
        val page = activity.supportFragmentManager.findFragmentByTag("f${activity.binding.pagerView.currentItem}") as? MainFragment
        // Empty until the page's view exists and its list has a BaseItemAdapter, which the wait
        // loop relies on.
        val adapter = page?.takeIf { it.isViewCreate() }?.binding?.listView?.adapter as? BaseItemAdapter ?: return emptyList()
        // Every item is cast to AppInfo; any other item type throws.
        return (0 until adapter.itemCount).map { (adapter.getItem(it) as AppInfo).name }
    }
}
