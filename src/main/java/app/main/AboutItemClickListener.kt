/*
 * Handles clicks and key events on the about grid by row position. Row 0 shows the update dialog
 * when the fragment's stored update info reports an update, and otherwise a toast saying the app
 * is current. The other rows open an agreement dialog through AboutFragment.showAgreementDialog.
 */
package app.main

import android.view.View
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.leanback.widget.Presenter
import app.bootstrap.AppBootstrap
import app.leanback.listener.OnItemClickListener
import app.leanback.listener.OnItemKeyListener
import app.logging.AppLogger
import app.update.dialog.UpdateDialogFragment
import com.tv.base.utils.ContextHelpers

class AboutItemClickListener(aboutFragment: AboutFragment) : OnItemClickListener, OnItemKeyListener {
    val fragment: AboutFragment

    init {
        fragment = aboutFragment
    }

    override fun onItemClicked(container: View, viewHolder: Presenter.ViewHolder?, item: Any?, position: Int) {
        if (position == 0) {
            // This is null until the fragment's update check has answered, so an early click shows
            // the toast.
            val info = fragment.updateInfo
            if (info != null && info.haveUpdate()) {
                val fragmentManager = fragment.childFragmentManager
                var dialog = fragmentManager.findFragmentByTag("UpdateDialog")

                if (dialog !is UpdateDialogFragment) {
                    AppLogger.logError("AndroidAutoSize", "NO CACHE")
                    // The !! cannot fail here, because info was just checked as non-null. A dialog
                    // found under the tag keeps the info it was built with.
                    dialog = UpdateDialogFragment(fragment.updateInfo!!, fragment.updateViewModel)
                }

                if (!(dialog as DialogFragment).isAdded) {
                    dialog.show(fragmentManager, "UpdateDialog")
                }
            } else {
                ContextHelpers
                    .showToast(
                        AppBootstrap.applicationInstance, "已经是最新版本",
                        Toast.LENGTH_SHORT
                    )

            }
        } else if (position == 1) {
            // Position 1 is the service agreement row and uses content key "2". Every other
            // position, in practice row 2, the privacy statement, uses "1".
            AboutFragment.showAgreementDialog(fragment, "2")
        } else {
            AboutFragment.showAgreementDialog(fragment, "1")
        }
    }

}
