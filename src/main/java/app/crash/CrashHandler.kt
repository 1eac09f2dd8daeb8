/*
 * Records uncaught exceptions: the crash is queued as a CrashReportTask on one background thread,
 * which writes a report through createLogFile and writeToFile. Meanwhile the crashing thread logs
 * it, starts a log upload when the log directory has files, waits, and then hands the crash to
 * defaultHandler. ctx must be set first, because the report reads package info through context().
 */
package app.crash

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.logging.AppLogger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executors

class CrashHandler : Thread.UncaughtExceptionHandler {

	lateinit var ctx: Application

	private val executor = Executors.newSingleThreadExecutor()

	private val logDir by lazy {
		File(AppLogger.fileDir(), "crash").apply { mkdirs() }
	}

	fun context(): Context = ctx
	var defaultHandler: Thread.UncaughtExceptionHandler? = null

	fun createLogFile(): File {
		val time = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(System.currentTimeMillis())
		return File(logDir, "crash_$time.txt")
	}

	@Synchronized
	fun writeToFile(file: File, content: String) {
		try {
			if (!file.exists()) {
				file.createNewFile()
			}
			// A file over 5242880 bytes (5 MiB) is deleted and recreated before the append, so a
			// single file never grows far past that size.
			if (file.length() > 5242880L) {
				file.delete()
				file.createNewFile()
			}
			FileOutputStream(file, true).use { it.write(content.toByteArray()) }
		} catch (e: IOException) {
			Log.e("CrashHandler", "writeCrashToFile", e)
		}
	}

	override fun uncaughtException(t: Thread, e: Throwable) {

		val threadName = t.name

		val crashPrefix = "GysKillCrash-$threadName#"

		if (!(e.stackTrace.toString().isBlank())) {
			executor.execute(CrashReportTask(e, threadName, this))
		}



		Log.e("MarsXLog", crashPrefix, e)

		Handler(Looper.getMainLooper()).post {
		}

		Log.i("MarsXLog", "uploadLogFiles")
		AppLogger.logDir.listFiles()?.takeIf { it.isNotEmpty() }?.let {
			AppLogger.logExecutor.execute(AppLogger::uploadLogs)
		}

		// Leaves time for the report and the upload before the default handler runs
		Thread.sleep(5000)

		defaultHandler?.uncaughtException(t, e)
	}
}
