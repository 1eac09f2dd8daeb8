/*
 * Checks a remote service for a launcher update and installs the APK, either from the local update
 * cache or after downloading it. checkUpdate checks for a network connection and a five-minute
 * throttle, then fetches the response. It records a successful check in lastCheckTime and
 * checkState. For non-forced checks whose data has type 4, it switches to the main thread and runs
 * handleUpdate. handleUpdate resolves a cache file from the md5 or the URL's file name, installs a
 * verified existing file directly, or passes the download to DownloadManager with the outcome
 * callbacks.
 */
package app.update

import android.content.Context
import android.net.ConnectivityManager
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import app.bootstrap.AppBootstrap
import app.cache.ApkCacheKey
import app.cache.CacheManager
import app.installer.ApkInstaller
import app.network.cache.RemoteDataFetchLambda
import com.garlatia.appstore.R
import com.tv.base.utils.ContextHelpers
import com.garlatia.appstore.update.model.LauncherUpdateInfo
import com.garlatia.appstore.update.model.LauncherUpdateResponse
import com.tv.base.data.NetworkCache
import download.DownloadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.security.MessageDigest

/**
 * 应用更新检查与处理
 *
 * 负责从服务器获取更新信息，并下载、安装更新包。
 */
class UpdateChecker {

    /** 
     * 上次检查成功时的 uptimeMillis 时间戳
     */
    var lastCheckTime = 0L

    /** 
     * 检查状态：-1 表示尚未成功检查，0 表示已成功检查
     */
    var checkState = -1

    /**
     * 执行更新检查
     *
     * @param force 是否强制检查（忽略时间间隔）
     * @param listener 结果回调
     */
    suspend fun checkUpdate(force: Boolean, listener: (LauncherUpdateInfo?) -> Unit) {
        // 检查网络连接状态
        val cm = AppBootstrap.getApplicationInstance()
            .applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        
        // With no ConnectivityManager or no connected network the method returns before fetching,
        // so the listener is never called.
        if (cm == null) return
        val networkInfo = cm.activeNetworkInfo
        if (networkInfo == null || !networkInfo.isConnected) return

        // 如果没有强制检查，且距上次成功检查不足 5 分钟，则跳过
        if (!force && checkState != -1 && SystemClock.uptimeMillis() - lastCheckTime < 5 * 60 * 1000L) {
            // This return also skips the listener, and a checkState of -1 bypasses the throttle,
            // so every call fetches until one response succeeds.
            return
        }

        // Stays null when the fetch throws, and the finally block then passes null to the
        // listener.
        var response: LauncherUpdateResponse? = null
        try {
            // Any Throwable is swallowed here, including the one thrown by !! on a null result.
            // The timestamp is set only when isSuccess() holds, so an unsuccessful check can be
            // retried at once.
            try {
                // 发起远程请求
                val res: LauncherUpdateResponse = NetworkCache.getResponseOrThrowable(RemoteDataFetchLambda<LauncherUpdateResponse>(0)::invoke)!!
                response = res
                if (res.isSuccess()) {
                    checkState = 0
                    lastCheckTime = SystemClock.uptimeMillis()
                }
            } catch (ignored: Throwable) {
                // 请求失败时按无结果处理
            }

            // 如果不是强制模式，且更新类型为 4，则在主线程处理更新
            if (!force) {
                // response is assigned before the isSuccess() check, so the data of an
                // unsuccessful response can still trigger this path.
                val info = response?.data
                if (info != null && info.type == 4) {
                    // handleUpdate runs on the main thread and receives force=true, so showMessage
                    // writes its download notice to the log instead of showing a toast.
                    withContext(Dispatchers.Main) {
                        response?.data?.let { handleUpdate(it, true) }
                    }
                }
            }
        } finally {
            // 回调结果给调用者
            listener.invoke(response?.data)
        }
    }

    /**
     * 处理从服务器获取到的新版本信息
     *
     * 本地已有安装包时直接安装，否则先下载再安装。
     */
    fun handleUpdate(updateInfo: LauncherUpdateInfo, force: Boolean) {
        // The two callbacks differ only in the third argument: 0 for the one run after installing,
        // and 1 for the one run on failure.
        val onInstallSuccess = UpdateResultCallback(this, force, 0)
        val onInstallFail = UpdateResultCallback(this, force, 1)
        val onProgress = { _: Int ->
            // 处理进度更新逻辑（如果需要可扩展）
        }

        AppBootstrap.getApplicationInstance()
        val name = updateInfo.downApkUrl() ?: ""
        val md5 = updateInfo.downApkMd5() ?: ""
        
        var filePath = ""
        var finalMd5 = md5
        // 未提供 md5 时，使用下载地址中的文件名（不含扩展名）
        if (md5.isBlank()) {
            // For example, a URL ending in /files/launcher-2.apk with no md5 gives the key
            // launcher-2; a name without '/' or '.' is kept whole.
            finalMd5 = if (name.isBlank()) "" 
                      else name.substringAfterLast('/').substringBeforeLast('.')
        }

        // 解析本地安装包路径
        val updateCacheKey = if (TextUtils.isEmpty(finalMd5)) null else ApkCacheKey(finalMd5, 2)
        // The path is resolved from the key, and !! throws if CacheManager.updateCache is null.
        updateCacheKey?.let {
            filePath = CacheManager.updateCache!!.resolveFilePath(
                when (it.kind) {
                    1 -> it.key
                    else -> it.key
                }
            )
        }

        // The path is empty when there is neither an md5 nor a URL, or when the cache resolves to
        // an empty string; failure is then reported without any download.
        if (TextUtils.isEmpty(filePath)) {
            onInstallFail()
        } else {
            val apkFile = File(filePath)
            // Without a server md5 any existing file is accepted. Otherwise the file's hex digest
            // must match ignoring case, and a null digest from a read error never matches.
            if (apkFile.exists() && (md5.isBlank() || md5.equals(fileMd5(apkFile), ignoreCase = true))) {
                // 本地已存在安装包且校验通过，直接开始安装
                ApkInstaller.install(
                    AppBootstrap.getApplicationInstance(),
                    apkFile.absolutePath,
                    1
                )
                // The success callback runs as soon as install returns.
                onInstallSuccess()
            } else {
                if (updateCacheKey == null) {
                    onInstallFail()
                } else {
                    // 本地无可用安装包，准备通过 DownloadManager 下载
                    if (apkFile.exists()) {
                        // A mismatching file is deleted so the download writes a fresh file at the
                        // same path.
                        apkFile.delete()
                    }
                    onProgress(1)
                    // When force is true the message goes to the log; when it is false a toast is
                    // shown.
                    showMessage(R.string.update_download_started, !force)

                    AppBootstrap.getApplicationInstance()
                    // The cache key fills two arguments, and the download targets the path checked
                    // above, so a later call can find that file and verify it against the md5.
                    DownloadManager.getInstance().start(
                        updateInfo.downApkUrl(),
                        updateCacheKey.key,
                        updateCacheKey.key,
                        updateInfo.downApkSize(),
                        apkFile.absolutePath,
                        DownloadCallback(
                            onProgress,
                            apkFile,
                            force,
                            onInstallSuccess,
                            onInstallFail
                        )
                    )
                }
            }
        }
    }

    /**
     * Hashes the file in 8192-byte chunks and returns two lowercase hex digits per byte, 32
     * characters in all, or null on any exception such as an unreadable file.
     */
    private fun fileMd5(file: File): String? = try {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            var read = input.read(buffer)
            while (read != -1) {
                digest.update(buffer, 0, read)
                read = input.read(buffer)
            }
        }
        digest.digest().joinToString("") { "%02x".format(it) }
    } catch (_: Exception) {
        null
    }

    companion object {
        /**
         * 展示消息或日志
         *
         * @param resId 显示内容的字符串资源 ID
         * @param isToast 是否展示 Toast，否则输出到日志
         */
        @JvmStatic
        fun showMessage(resId: Int, isToast: Boolean) {
            // Both branches read the string through the application instance; only the true branch
            // shows it to the user.
            if (isToast) {
                val ctx = AppBootstrap.getApplicationInstance()
                ContextHelpers.showToast(ctx, ctx.getString(resId), Toast.LENGTH_SHORT)
            } else {
                // 输出静默日志
                Log.i("UpdateMan", "silent:${AppBootstrap.getApplicationInstance().getString(resId)}")
            }
        }
    }
}
