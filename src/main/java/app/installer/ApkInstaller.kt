/*
 * install streams an APK into a PackageInstaller session and commits it with a broadcast
 * PendingIntent aimed at this app. The receiver is registered on the first install and launches
 * the system's confirmation intent, or it logs the final status and, on success, notifies the
 * download manager's global listeners. isInstalled asks the package manager whether a package is
 * present. The application context is used throughout, so the receiver is not tied to the caller's
 * lifetime.
 */
package app.installer

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInstaller
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import com.garlatia.appstore.model.AppInfo
import download.DownloadManager
import java.io.File

/**
 * Installs APK files through the system PackageInstaller: a session is created, the file written
 * into it and committed. The system reports back to [statusReceiver], which opens the system's
 * confirmation screen when the user has to agree.
 */
object ApkInstaller {
    private const val TAG = "ApkInstaller"
    private const val ACTION_INSTALL_STATUS = "com.garlatia.appstore.action.INSTALL_STATUS"

    /**
     * Changed only under registerStatusReceiver's lock; the receiver is not unregistered here, so
     * once true it stays true.
     */
    private var receiverRegistered = false

    private val statusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing status counts as failure and goes to the logging branch.
            val status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)
            if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                @Suppress("DEPRECATION")
                val confirm = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: return
                // NEW_TASK is needed because the receiver's context is not an activity.
                context.startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } else {
                Log.i(TAG, "install status $status: " + intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE))
                if (status == PackageInstaller.STATUS_SUCCESS) {
                    // The installed app's cards show its new state (the tab pages' global listener).
                    DownloadManager.notifyGlobalListeners(AppInfo(packageName = intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME)))
                }
            }
        }
    }

    /**
     * @param mode the session mode; 1 (PackageInstaller.SessionParams.MODE_FULL_INSTALL) is a
     * normal install
     */
    @JvmStatic
    fun install(context: Context, path: String, mode: Int) {
        val appContext = context.applicationContext
        val file = File(path)
        val installer = appContext.packageManager.packageInstaller
        try {
            // The file length is both the session size and the write length below; the session id
            // also becomes the PendingIntent's request code.
            val sessionId = installer.createSession(PackageInstaller.SessionParams(mode).apply { setSize(file.length()) })
            // use closes the session after commit, while the inner use closes the write stream
            // before commit, as the installer requires.
            installer.openSession(sessionId).use { session ->
                file.inputStream().use { input ->
                    session.openWrite(file.name, 0, file.length()).use { out ->
                        input.copyTo(out)
                        // fsync makes the copied bytes durable before the stream closes and the
                        // session commits.
                        session.fsync(out)
                    }
                }
                // Registered before commit so that a receiver exists when the status broadcast
                // arrives.
                registerStatusReceiver(appContext)
                // setPackage limits the broadcast to this app, matching the receiver that is not
                // exported.
                val intent = Intent(ACTION_INSTALL_STATUS).setPackage(appContext.packageName)
                val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // From API 31 the PendingIntent must be mutable so the installer can add its
                    // status extras.
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
                // A distinct request code per session keeps two installs from sharing one pending
                // intent and overwriting each other's extras.
                session.commit(PendingIntent.getBroadcast(appContext, sessionId, intent, flags).intentSender)
            }
        } catch (e: Exception) {
            // Any exception is logged and swallowed; the caller gets no result.
            Log.e(TAG, "install $path", e)
        }
    }

    @JvmStatic
    fun isInstalled(context: Context, packageName: String): Boolean {
        // getPackageInfo throws NameNotFoundException for an absent package, which becomes false;
        // flags 0 ask for no extra data.
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    @Synchronized
    private fun registerStatusReceiver(context: Context) {
        if (receiverRegistered) return
        val filter = IntentFilter(ACTION_INSTALL_STATUS)
        // From API 33 the receiver is registered as not exported, so other apps cannot send it
        // this action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(statusReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(statusReceiver, filter)
        }
        receiverRegistered = true
    }
}
