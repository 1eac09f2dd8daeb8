package app.update

import android.util.Log
import app.bootstrap.AppBootstrap
import app.installer.ApkInstaller
import download.DownloadListener
import java.io.File

/**
 * Follows the download of an update package into apkFile: the progress goes to onProgress in
 * percent, a finished file to the installer and then onSuccess, an error to onFail.
 */
class DownloadCallback(
    private val onProgress: (Int) -> Unit,
    private val apkFile: File,
    private val force: Boolean,
    private val onSuccess: () -> Unit,
    private val onFail: () -> Unit
) : DownloadListener() {
    override fun onError(error: Throwable?) {
        // force marks a silent update, so the log tells silent and user-started downloads apart.
        Log.w("UpdateMan", "download ${apkFile.name} failed, silent=$force", error)
        onFail()
    }

    override fun onProgress(finished: Long, total: Long) {
        if (total > 0) {
            // The arithmetic stays in Long before narrowing: 30 of 120 bytes gives 25.
            onProgress((finished * 100 / total).toInt())
        }
    }

    override fun onComplete(result: File) {
        // 1 is MODE_FULL_INSTALL. install returns once the session is committed, before the user
        // agrees, so onSuccess means handed over, not installed.
        ApkInstaller.install(AppBootstrap.getApplicationInstance(), result.absolutePath, 1)
        onSuccess()
    }
}
