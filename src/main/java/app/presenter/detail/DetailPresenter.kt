/*
 * Presents the app detail row and holds its action-button state as five LiveData values, which
 * BindingObserver copies into whichever holder was bound last. updateButtonState chooses between
 * open or update, install, and download, based on the installed version, the cached APK and the
 * server data. DetailClickListener and LoadingFocusListener read and write the same fields. The
 * companion finds the cached APK by a key taken from the md5 or the URL file name, checks its MD5
 * and hands it to ApkInstaller.
 */
package app.presenter.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.binding.AppDetailBaseBinding
import app.binding.AppDetailBinding
import app.cache.ApkCacheKey
import app.cache.CacheManager
import app.presenter.detail.viewholder.DetailViewHolder
import com.garlatia.appstore.R
import com.garlatia.appstore.model.AppDetailInfo
import com.tv.base.utils.ContextHelpers
import java.io.File
import java.io.IOException
import java.security.MessageDigest

class DetailPresenter(
    val lifecycleOwner: LifecycleOwner?,
    val context: Context
) : Presenter() {
    /**
     * Set by DetailClickListener: true when a click cancelled a download, false when a click takes
     * the open, install or download path.
     */
    var downloading = false
    var clickListener: DetailClickListener? = null
    /**
     * Observer kinds: messageLive 0 (subtitle), loadingLive 1 (downloading), buttonVisibleLive 2
     * (loadingAnim visibility), installEnabledLive 3 (installed), pendingLive 4 (progress).
     */
    val messageLive = MutableLiveData<String>()
    val loadingLive = MutableLiveData<Boolean>()
    val installEnabledLive = MutableLiveData<Boolean>()
    val buttonVisibleLive = MutableLiveData<Boolean>()
    val pendingLive = MutableLiveData<Int>()

    /**
     * Skips the refresh while loadingLive is true, so an ongoing download keeps its state.
     */
    fun onDetailRequested(info: AppDetailInfo) {
        val visible = loadingLive.value ?: false
        if (visible) {
            return
        }
        updateButtonState(info)
    }

    fun onDownloadFailed(info: AppDetailInfo) {
        ContextHelpers.showToast(
            app.bootstrap.AppBootstrap.getApplicationInstance(),
            "下载失败",
            0
        )
        updateButtonState(info)
    }

    /**
     * Each branch sets all four flags, so no state from an earlier call lingers; an info without a
     * package name leaves them untouched.
     */
    fun updateButtonState(info: AppDetailInfo) {
        val packageName = info.packageName ?: return
        if (app.installer.ApkInstaller.isInstalled(app.bootstrap.AppBootstrap.getApplicationInstance(), packageName)) {
            val remoteVersion = info.versionCode
            val appContext = app.bootstrap.AppBootstrap.getApplicationInstance()
            var localVersion = -1
            try {
                localVersion = appContext.packageManager.getPackageInfo(packageName, 0).versionCode
            } catch (e: Throwable) {
                // version stays -1 when the package info can't be read
            }
            // For example, remote 12 against local 10 offers an update, while 10 against 10 offers
            // open. A failed lookup leaves local at -1, so any remote code of 0 or more offers an
            // update.
            if (remoteVersion > localVersion) {
                messageLive.value = context.getString(R.string.str_update_now)
            } else {
                messageLive.value = context.getString(R.string.str_open)
            }
            loadingLive.value = false
            installEnabledLive.value = false
            buttonVisibleLive.value = false
            return
        }

        // The installed check comes first, so a cached APK is offered only for apps not on the
        // device.
        if (findCachedApk(info).isNotEmpty()) {
            messageLive.value = context.resources.getString(R.string.str_install_now)
            loadingLive.value = false
            installEnabledLive.value = false
            buttonVisibleLive.value = false
            return
        }

        messageLive.value = context.resources.getString(R.string.str_download_now)
        loadingLive.value = false
        // Only the download state sets installEnabledLive, which BindingObserver writes to
        // binding.installed.
        installEnabledLive.value = true
        buttonVisibleLive.value = false
    }

    override fun onBindViewHolder(
        holder: Presenter.ViewHolder?,
        item: Any?
    ) {
        if (holder == null || item == null) {
            return
        }
        val viewHolder = holder as DetailViewHolder
        val info = item as AppDetailInfo
        val binding = viewHolder.binding

        // Both listeners are replaced on each bind so they point at this holder and item.
        binding.btnClick.onFocusChangeListener =
            LoadingFocusListener(this, holder)

        clickListener = DetailClickListener(holder, this, item)
        binding.btnClick.setOnClickListener(clickListener)

        if (lifecycleOwner != null) {
            // One presenter serves every bind of the detail row: the last holder's observers go
            // first, so each value reaches only the holder on screen.
            messageLive.removeObservers(lifecycleOwner)
            loadingLive.removeObservers(lifecycleOwner)
            buttonVisibleLive.removeObservers(lifecycleOwner)
            installEnabledLive.removeObservers(lifecycleOwner)
            pendingLive.removeObservers(lifecycleOwner)
            messageLive.observe(
                lifecycleOwner,
                BindingObserver(holder, 0)
            )
            loadingLive.observe(
                lifecycleOwner,
                BindingObserver(holder, 1)
            )
            buttonVisibleLive.observe(
                lifecycleOwner,
                BindingObserver(holder, 2)
            )
            installEnabledLive.observe(
                lifecycleOwner,
                BindingObserver(holder, 3)
            )
            pendingLive.observe(
                lifecycleOwner,
                BindingObserver(holder, 4)
            )
        }

        val detailBinding = viewHolder.binding as AppDetailBinding
        detailBinding.appInfo = info
        // Runs after the observers are attached, so the state it sets targets this holder;
        // executePendingBindings then applies it at once.
        updateButtonState(info)
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup?): Presenter.ViewHolder {
        val inflater = LayoutInflater.from(parent?.context)
        val binding = AppDetailBaseBinding.inflate(
            inflater,
            parent,
            false
        )
        return DetailViewHolder(binding, binding.root)
    }

    override fun onUnbindViewHolder(holder: Presenter.ViewHolder?) {
        // No-op.
    }

    companion object {
        const val INSTALL_TYPE_NORMAL = 1

        fun installApk(
            presenter: DetailPresenter,
            apkFile: File?,
            info: AppDetailInfo
        ) {
            // A null file counts as a failed download and resets the button through
            // onDownloadFailed.
            if (apkFile == null) {
                presenter.onDownloadFailed(info)
                return
            }

            val expectedMd5 = info.md5
            // The MD5 check runs only when info carries one. A mismatch or an unreadable file
            // deletes the APK, so findCachedApk misses and the next click downloads again.
            if (!expectedMd5.isNullOrBlank() && !matchesMd5(apkFile, expectedMd5)) {
                apkFile.delete()
                presenter.onDownloadFailed(info)
                return
            }

            presenter.messageLive.value = app.bootstrap.AppBootstrap.getApplicationInstance()
                .resources.getString(R.string.str_installing)

            presenter.installEnabledLive.value = false
            presenter.loadingLive.value = false
            // Setting buttonVisibleLive to true shows loadingAnim, which makes DetailClickListener
            // ignore clicks while the install runs.
            presenter.buttonVisibleLive.value = true
            app.installer.ApkInstaller.install(
                app.bootstrap.AppBootstrap.getApplicationInstance(),
                apkFile.absolutePath,
                INSTALL_TYPE_NORMAL
            )
        }

        /**
         * The key name is the md5 when it is not blank; otherwise it is the URL's last path
         * segment without its final extension, so a URL ending in /files/demo-2.apk gives demo-2.
         * A missing URL, or one ending in '/', yields an empty name and so null.
         */
        fun buildApkCacheKey(info: AppDetailInfo): ApkCacheKey? {
            val md5 = info.md5?.takeIf { it.isNotBlank() } ?: run {
                val url = info.url
                if (url.isNullOrBlank()) {
                    ""
                } else {
                    url.substringAfterLast('/').substringBeforeLast('.')
                }
            }
            if (android.text.TextUtils.isEmpty(md5)) {
                return null
            }
            return ApkCacheKey(md5, 1)
        }

        /**
         * Returns the cache path only if a file already exists there; otherwise it returns an
         * empty string, which callers treat as no cached APK.
         */
        fun findCachedApk(info: AppDetailInfo): String {
            val appFile = buildApkCacheKey(info) ?: return ""
            val filePath = CacheManager.apkCache!!.resolveFilePath(appFile.key)
            if (android.text.TextUtils.isEmpty(filePath)) {
                return ""
            }
            val file = File(filePath)
            return if (file.exists()) filePath else ""
        }

        /**
         * Streams the file through the digest in 8 KB chunks and compares the lowercase hex with
         * the trimmed expected value, ignoring case; an IOException counts as a mismatch.
         */
        private fun matchesMd5(file: File, expected: String): Boolean {
            return try {
                val digest = MessageDigest.getInstance("MD5")
                file.inputStream().use { input ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        digest.update(buffer, 0, read)
                    }
                }
                val actual = digest.digest().joinToString("") { "%02x".format(it) }
                actual.equals(expected.trim(), ignoreCase = true)
            } catch (e: IOException) {
                false
            }
        }

    }

}
