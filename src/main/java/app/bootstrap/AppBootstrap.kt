package app.bootstrap

import android.app.Application
import android.content.Context
import android.content.res.Resources
import app.logging.AppLogger
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.module.GlideModule
import com.jcraft.jsch.ChannelSftp
import com.jcraft.jsch.JSch
import com.tv.base.ui.BaseApplication
import me.jessyan.autosize.AutoSizeUtil
import java.io.File

/** Holds the running application and the hooks that the modules hand it. */
object AppBootstrap {

    /** Non-null when the app keeps a server time offset ("diff_time") for signed paths and caches. */
    var appCallback: Any? = null

    /** Non-null when the clock shows server time. */
    var sysTimeCallbacks: Any? = null

    /**
     * Callbacks only run when Glide initialises, so any added after that never run.
     */
    private val moduleCallbacks = ArrayList<(Context, Glide, Registry) -> Unit>()

    /**
     * Stays 0 until initAutoSize runs, and adaptResources does nothing until then.
     */
    private var density = 0f

    @get:JvmName("applicationInstance")
    val applicationInstance: Application get() = BaseApplication.instance

    @JvmStatic
    fun getApplicationInstance(): Application = applicationInstance

    @JvmStatic
    fun application(): Application = applicationInstance

    @JvmStatic
    fun getContext(): Context = applicationInstance

    fun initAutoSize(app: Application) {
        AutoSizeUtil.init(app)
        density = app.resources.displayMetrics.density
    }

    /** Gives resources the density that initAutoSize computed. */
    fun adaptResources(res: Resources) {
        if (density <= 0f) return
        res.displayMetrics.density = density
        // With density 2, densityDpi becomes 320. scaledDensity is set equal to density, which
        // drops the system font scale.
        res.displayMetrics.densityDpi = (160f * density).toInt()
        res.displayMetrics.scaledDensity = density
    }

    fun addModuleCallback(callback: (Context, Glide, Registry) -> Unit) {
        moduleCallbacks.add(callback)
    }

    /** Uploads a file over SFTP to the host, port and account of the "log_upload" settings. */
    fun uploadFileToSftp(file: File) {
        val prefs = applicationInstance.getSharedPreferences("log_upload", Context.MODE_PRIVATE)
        val session = JSch().getSession(
            prefs.getString("user", null), prefs.getString("host", null), prefs.getInt("port", 22)
        )
        session.setPassword(prefs.getString("password", null))
        session.setConfig("StrictHostKeyChecking", "no")
        // Timeout of 10,000 ms; this call blocks the calling thread.
        session.connect(10_000)
        try {
            val channel = session.openChannel("sftp") as ChannelSftp
            channel.connect(10_000)
            // The remote path is dir + "/" + name. With dir "logs", a.txt goes to "logs/a.txt".
            // The default "." means the login directory.
            channel.put(file.absolutePath, prefs.getString("dir", ".") + "/" + file.name)
            // If put throws, this line is skipped and only the session disconnect in finally runs.
            channel.disconnect()
            AppLogger.logInfo("MarsXLog", "uploaded ${file.name}")
        } finally {
            session.disconnect()
        }
    }

    /** Glide's module (declared in the manifest): runs the callbacks the modules added. */
    class ModuleHook : GlideModule {
        /**
         * Glide's default options are left unchanged.
         */
        override fun applyOptions(context: Context, builder: GlideBuilder) {}

        override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
            moduleCallbacks.forEach { it(context, glide, registry) }
        }
    }
}
