/*
 * Shows the about dialog as a one-column grid of three rows: the installed version with an upgrade
 * check, the service agreement and the privacy statement. init fills the rows, attaches
 * AboutItemClickListener for clicks and keys, and starts an update check whose result is kept in
 * updateInfo. The listener reads updateInfo later to decide whether a click opens the update
 * dialog or shows a toast. showAgreementDialog is the shared entry for both agreement rows.
 */
package app.main

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import agreement.AgreementContentDialog
import app.binding.GridBinding
import app.bootstrap.AppBootstrap
import app.bootstrap.KeyList
import app.bootstrap.ServiceFactory
import app.logging.AppLogger
import app.ui.presenter.ItemPresenter
import app.update.UpdateViewModel
import com.garlatia.appstore.R
import com.garlatia.appstore.update.model.LauncherUpdateInfo
import com.tv.base.ui.BaseDialogVBFragment
import com.tv.base.utils.ContextHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AboutFragment : BaseDialogVBFragment<GridBinding>() {
    private val tabs = KeyList(listOf(20, 22, 20, 22, 20, 22))

    val adapter = ItemPresenter(1, false)

    /**
     * Stays null until the update check calls back, and null is also what that callback passes
     * when there is no newer version.
     */
    var updateInfo: LauncherUpdateInfo? = null
    init {
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme changes the dialog's look.
        setStyle(0, R.style.TransparentDialogStyle)
    }

    /**
     * Built on first access, so the first use comes from init's coroutine or from a click on the
     * version row.
     */
    val updateViewModel: UpdateViewModel by lazy { ServiceFactory(0x11)() as UpdateViewModel }

    override fun init() {
        binding.gridView.setNumColumns(1)
        binding.gridView.setVerticalSpacing(
            (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24f, requireContext().resources.displayMetrics
            ) + 0.5f).toInt()
        )
        // Auto-measure lets the wrap_content grid take the height of its rows
        binding.gridView.layoutManager?.isAutoMeasureEnabled = true
        val dataList = mutableListOf<AboutItem>()
        val context = requireContext()
        val packageName = requireContext().packageName
        val versionName = try {
            context.packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: Throwable) {
            null
        }
        // Row order is meaningful: AboutItemClickListener maps position 0 to the update check, 1
        // to the service agreement and 2 to the privacy statement.
        dataList += AboutItem(
            "当前版本$versionName", "检查升级"
        )
        dataList += AboutItem(
            getString(R.string.service_agreement), ""
        )
        dataList += AboutItem(
            getString(R.string.privacy_statement), ""
        )
        val aboutItemClickListener = AboutItemClickListener(this)
        adapter.onItemClickListener = aboutItemClickListener
        adapter.onItemKeyListener = AboutItemClickListener(this)
        binding.gridView.adapter = adapter
        adapter.setData(dataList)
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // The toast appears only while the fragment is resumed, so a result that arrives after
            // the user has left shows nothing. updateInfo is still stored either way.
            updateViewModel.checkUpdate(true) {
                updateInfo = (it)
                if (isResumed) {
                    if (it == null) {
                        ContextHelpers.showToast(
                            AppBootstrap.applicationInstance, "已经是最新版本",
                            Toast.LENGTH_SHORT
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Posting waits until the grid has been laid out with its rows, so focus and selection
        // land on the first row.
        binding.gridView.post {
            binding.gridView.requestFocus()
            binding.gridView.selectedPosition = 0
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, group: ViewGroup?): GridBinding {
        return GridBinding.inflate(inflater, group, false)
    }

    companion object {
        /**
         * Each type gets its own tag, so the two agreement dialogs are cached separately. contentKey
         * is set even on a reused dialog.
         */
        fun showAgreementDialog(aboutFragment: AboutFragment, type: String) {
            val tag = "AgreementContentDialog-${type}"
            val fragmentManager = aboutFragment.childFragmentManager
            var dialog = fragmentManager.findFragmentByTag(tag)
            if (dialog !is AgreementContentDialog) {
                AppLogger.logError("AndroidAutoSize", "NO CACHE")
                dialog = AgreementContentDialog()
            }
            dialog.contentKey = type
            // The isAdded check keeps a dialog that is already showing from being shown again,
            // which FragmentManager would reject.
            if (!(dialog as DialogFragment).isAdded) {
                dialog.show(fragmentManager, tag)
            }
        }
    }

}
