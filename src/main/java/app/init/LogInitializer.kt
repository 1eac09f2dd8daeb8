/*
 * Sets up logging at app startup: it gives AppLogger the application, installs a crash handler
 * that keeps the previous default handler, registers lifecycle logging, and deletes old log files.
 * A throw at any step is only logged, and the later steps are skipped.
 */
package app.init

import android.util.Log
import com.garlatia.appstore.MainApplication
import app.crash.CrashHandler
import app.lifecycle.ActivityLifecycleLogger
import app.logging.AppLogger

/** 安装日志系统、捕获未捕获异常、注册 Activity 生命周期，并清理陈旧 log 文件。 */
internal class LogInitializer(private val app: MainApplication) {
    suspend fun run() {
        try {
            AppLogger.app = app
            CrashHandler().apply {
                ctx = AppLogger.app
                defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                if (defaultHandler != this) Thread.setDefaultUncaughtExceptionHandler(this)
            }
            app.registerActivityLifecycleCallbacks(ActivityLifecycleLogger())
            Log.i("MarsXLog", "log so init", null)
            // Seven days is 604,800,000 milliseconds, which fits in Int; files last modified
            // before now minus that are deleted.
            val cutoffTime = System.currentTimeMillis() - (7 * 24 * 60 * 60 * 1000)
            AppLogger.logDir.listFiles()?.forEach { file ->
                if (file.lastModified() < cutoffTime) {
                    file.delete()
                }
            }
        } catch (e: Throwable) {
            Log.e("MarsXLog", "log so no init", e)
        }
    }
}
