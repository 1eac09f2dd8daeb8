package app.presenter.detail

import com.garlatia.appstore.model.AppDetailInfo
import download.DownloadListener
import java.io.File

/**
 * Follows the download that the detail button started: the progress in percent goes to the
 * button, a finished file to the MD5 check and the installer, an error to the failure toast.
 */
class DetailDownloadCallback(
    private val presenter: DetailPresenter,
    private val info: AppDetailInfo
) : DownloadListener() {
    override fun onError(error: Throwable?) {
        presenter.onDownloadFailed(info)
    }

    override fun onProgress(finished: Long, total: Long) {
        // An unknown or zero total gives no percent and avoids dividing by zero.
        if (total > 0) {
            // finished * 100 is computed in Long before dividing: 5 MB of 20 MB gives 25.
            presenter.pendingLive.value = (finished * 100 / total).toInt()
        }
    }

    override fun onComplete(result: File) {
        DetailPresenter.installApk(presenter, result, info)
    }
}
