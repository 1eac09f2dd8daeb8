/*
 * Sends log lines to Logcat and bundles the files of a log directory into a zip for upload. The
 * directory and preference paths are derived lazily from the application held in app, so app must
 * be assigned before any of them is used. uploadLogs runs its steps in order: it zips logDir next
 * to the directory, hands the zip to AppBootstrap.uploadFileToSftp, then deletes the zip. An
 * exception at any step is logged and skips the steps after it.
 */
package app.logging

import android.content.Context
import android.util.Log
import app.bootstrap.AppBootstrap
import com.garlatia.appstore.MainApplication
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object AppLogger {
    /**
     * Reading logDir, prefs, fileDir or uploadLogs before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var app: MainApplication

    init {
        // Two more single-thread executors are created here but not kept
        Executors.newSingleThreadExecutor()
        Executors.newSingleThreadExecutor()
    }

    val logExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    val logDir: File by lazy {
        // The directory sits beside the external files directory, not inside it. If
        // getExternalFilesDir returns null, the parent argument is null and the result is the
        // relative path "mars_xlog".
        File(app.getExternalFilesDir(null)?.parent, "mars_xlog")
    }
    fun fileDir(): File = app.filesDir

    val prefs by lazy {
        app.getSharedPreferences("mars_xlog_config", Context.MODE_PRIVATE)
    }

    fun logError(tag: String?, msg: String) {
        Log.e(tag, msg, null)
    }

    fun logInfo(tag: String?, msg: String) {
        Log.i(tag, msg, null)
    }

    fun uploadLogs() {
        try {
            Log.i("MarsXLog", "uploadLogFiles start", null)
            // The pattern has fixed-width numeric fields, so zip names sort by creation time, to
            // the second.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault())
            val dateString = dateFormat.format(System.currentTimeMillis())
            val compressedFile =
                File(logDir.parent, "logs-hasCrash-${dateString}.zip")
            Log.i("MarsXLog", "compressedFile:${compressedFile}", null)
            zipDirectory(logDir, compressedFile)
            AppBootstrap.uploadFileToSftp(compressedFile)
            // 删除 ZIP 压缩文件
            compressedFile.delete()
            //只删除压缩的文件，本地保存
        } catch (e: Exception) {
            // The exception is logged and not rethrown, so callers never see a failed upload. The
            // zip stays on disk if the upload threw before the delete.
            Log.e("MarsXLog", "uploadLogFiles error", e)
        }
    }

    @Throws(IOException::class)
    fun zipDirectory(sourceDir: File, compressedFile: File) {
        val files = sourceDir.listFiles() ?: return
        ZipOutputStream(FileOutputStream(compressedFile)).use { zos ->
            zos.putNextEntry(ZipEntry(sourceDir.name + "/"))
            zos.closeEntry()
            for (file in files) {
                val entry = ZipEntry(sourceDir.name + "/" + file.name)
                zos.putNextEntry(entry)
                FileInputStream(file).use { fis ->
                    val buffer = ByteArray(8 * 1024)
                    var bytesRead: Int
                    // read returns -1 at end of stream, which ends the loop; each pass copies
                    // exactly the bytesRead bytes that were filled.
                    while ((fis.read(buffer).also { bytesRead = it }) >= 0) {
                        zos.write(buffer, 0, bytesRead)
                    }
                }
                zos.closeEntry()
            }
        }
    }
}
