/*
 * Handles clicks on the detail screen's action button, branching on the binding's downloading
 * flag, which loadingLive drives. While a download runs, a click cancels it: the matching
 * DownloadManager task is closed and removed, and the presenter's LiveData is set to a failed
 * state. Otherwise the click opens, installs or downloads the app, checked in that order, and a
 * started download reports back through DetailDownloadCallback.
 */
package app.presenter.detail

import android.view.View
import androidx.leanback.widget.Presenter
import app.bootstrap.AppBootstrap
import app.cache.CacheManager
import app.presenter.detail.viewholder.DetailViewHolder
import com.garlatia.appstore.R
import com.garlatia.appstore.model.AppDetailInfo
import com.tv.base.utils.ContextHelpers
import download.DownloadManager
import java.io.File

class DetailClickListener(
    val holder: Presenter.ViewHolder,
    val presenter: DetailPresenter,
    val info: Any,
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val binding = (holder as DetailViewHolder).binding
        if (binding.downloading) {
            presenter.downloading = true
            val appFile = DetailPresenter.buildApkCacheKey(info as AppDetailInfo)
            val filePath =
                if (appFile != null) CacheManager.apkCache!!.resolveFilePath(appFile.key) else ""
            // The task lookup runs only when the cache resolves a path for the key; the
            // failed-state updates below run either way.
            if (!filePath.isNullOrEmpty()) {
                AppBootstrap.getApplicationInstance()
                val instance = DownloadManager.getInstance()
                appFile?.key?.let { file ->
                    synchronized(instance) {
                        if (!android.text.TextUtils.isEmpty(file)) {
                            val downloadTask = instance.tasks[file]
                            if (downloadTask != null) {
                                downloadTask.close()
                            }
                            instance.tasks.remove(file)
                            instance.taskKeys.remove(file)
                        }
                    }
                }
            }
            presenter.messageLive.value = presenter.context.getString(
                R.string.str_download_failed
            )
            presenter.loadingLive.value = false
            presenter.installEnabledLive.value = false
            presenter.buttonVisibleLive.value = false
        } else {
            // A visible loadingAnim means buttonVisibleLive is true, which installApk sets while
            // installing, so clicks are ignored then.
            if (binding.loadingAnim.visibility == View.VISIBLE) {
                return
            }
            presenter.downloading = false
            val packageName = (info as AppDetailInfo).packageName
            // Opening depends on the subtitle text: only the str_open label launches the app, so
            // an installed app showing str_update_now falls through to install or download.
            if (packageName != null && binding.subtitle == presenter.context.getString(
                    R.string.str_open
                )
            ) {
                ContextHelpers.launchApp(presenter.context, packageName)
                return
            }
            val apkPath = DetailPresenter.findCachedApk(info)
            if (apkPath.isNotEmpty()) {
                DetailPresenter.installApk(presenter, File(apkPath), info)
                return
            }

            val cacheKey = DetailPresenter.buildApkCacheKey(info)
            if (cacheKey == null) {
                presenter.onDownloadFailed(info)
                return
            }

            val filePath = CacheManager.apkCache!!.resolveFilePath(cacheKey.key)
            if (android.text.TextUtils.isEmpty(filePath)) {
                presenter.onDownloadFailed(info)
                return
            }

            // Turning loadingLive on sets binding.downloading through BindingObserver, so the next
            // click takes the cancel branch.
            presenter.loadingLive.value = true
            presenter.installEnabledLive.value = false
            presenter.buttonVisibleLive.value = false

            AppBootstrap.getApplicationInstance()
            val instance = DownloadManager.getInstance()
            val callback = DetailDownloadCallback(presenter, info)
            instance.start(info.url, cacheKey.key, cacheKey.key, -1L, filePath, callback)
        }
    }
}
