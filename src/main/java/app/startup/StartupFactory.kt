package app.startup

import android.content.Context
import com.garlatia.appstore.MainApplication
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.logging.AppLogger
import java.io.File

/**
 * kind selects the product: 0 the app's coroutine scope ("AppStore"), 1 the log directory, anything else
 * the persistent preferences.
 */
class StartupFactory(private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                MainApplication.getInstance()
                CoroutineScope(Dispatchers.Default + CoroutineName("AppStore"))
            }
            // The log directory sits under app external files (internal files when there are none)
            // and is created on first use.
            1 -> File(AppLogger.app.getExternalFilesDir(null) ?: AppLogger.app.filesDir, "log").apply { if (!exists()) mkdirs() }
            else -> AppLogger.app.getSharedPreferences("forever_config", Context.MODE_PRIVATE)
        }
    }
}
