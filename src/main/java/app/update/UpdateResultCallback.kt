package app.update

import com.garlatia.appstore.R

/**
 * The end of an update: kind 0 the package went to the installer, 1 it could not be had. A silent
 * update (force) only logs the message, a user-started one shows it.
 */
class UpdateResultCallback(
    private val checker: UpdateChecker,
    private val force: Boolean,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Only kind 0 counts as started; any other value is treated as a failure.
        if (kind == 0) {
            UpdateChecker.showMessage(R.string.update_install_started, !force)
        } else {
            // 失败后下一次检查不受 5 分钟间隔限制
            checker.checkState = -1
            UpdateChecker.showMessage(R.string.update_failed, !force)
        }
    }
}
