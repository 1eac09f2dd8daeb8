/*
 * Builds the update offer from updateInfo: a title with the version name, the message text, and a
 * cancel button only for an update that is not forced. Confirm gets focus whenever the dialog
 * resumes.
 */
package app.update.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DialogUpdateBinding
import app.update.UpdateViewModel
import com.garlatia.appstore.R
import com.garlatia.appstore.update.model.LauncherUpdateInfo
import com.tv.base.ui.BaseDialogVBFragment

/**
 * Offers a launcher update ("UpdateDialog"): confirming hands it to the updater, which downloads
 * and installs it. A forced update (type 2) has no cancel button and cannot be dismissed.
 */
class UpdateDialogFragment(
    val updateInfo: LauncherUpdateInfo,
    val updater: UpdateViewModel
) : BaseDialogVBFragment<DialogUpdateBinding>() {

    init {
        // Style 0 is DialogFragment's normal frame; the transparent theme supplies the look.
        setStyle(0, R.style.TransparentDialogStyle)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogUpdateBinding {
        return DialogUpdateBinding.inflate(inflater, container, false)
    }

    override fun init() {
        val forced = updateInfo.type == LauncherUpdateInfo.UPDATE_TYPE_FORCE
        // A forced update also ignores the back key and touches outside the dialog.
        isCancelable = !forced
        binding.updateTitle.text = getString(R.string.update_title, updateInfo.versionName)
        binding.updateMessage.text = updateInfo.versionMessage
        binding.updateCancel.visibility = if (forced) View.GONE else View.VISIBLE
        binding.updateConfirm.setOnClickListener {
            updater.handleUpdate(updateInfo, false)
            // Dismissing with state loss allowed avoids a crash if the click lands after the
            // fragment's state was saved.
            dismissAllowingStateLoss()
        }
        binding.updateCancel.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun onResume() {
        super.onResume()
        // On a remote, focus must start somewhere, and confirm is the one button present in both
        // modes.
        binding.updateConfirm.requestFocus()
    }
}
