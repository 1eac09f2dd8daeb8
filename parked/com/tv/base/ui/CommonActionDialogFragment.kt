/*
 * A dialog showing a tip with OK and cancel buttons. setData must be called before the view is
 * created, because init reads tip and callback. A null tip, or one for which e2.w_2.u returns
 * true, dismisses the dialog at once. Either button runs its callback and then dismisses, and
 * every dismissal finishes the hosting activity.
 */
package com.tv.base.ui

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewmodel.CreationExtras
import com.tv.base.R
import databinding.DialogCommonActionBinding

class CommonActionDialogFragment : BaseDialogVBFragment<DialogCommonActionBinding>() {

    init {
        // Set in the constructor so the style is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogThemeTransparent)
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    private var tip: String? = null

    private var callback: Callback? = null

    fun setData(tip: String, callback: Callback) {
        this.tip = tip
        this.callback = callback
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogCommonActionBinding {
        return DialogCommonActionBinding.inflate(inflater, container, false)
    }

    override fun init() {
        // tip lives only in a plain field. A fragment instance created without setData, such as
        // one restored by the system, dismisses here.
        val tip = tip ?: return dismissAllowingStateLoss()
        if (e2.w_2.u(tip)) {
            dismissAllowingStateLoss()
            return
        }
        binding.tvTip.text = tip
        binding.tvOk.setOnClickListener {
            this.callback?.onOk()
            dismissAllowingStateLoss()
        }
        binding.tvCancel.setOnClickListener {
            this.callback?.onCancel()
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal, whether from OK, cancel, back or the early dismiss in init.
        requireActivity().finish()
    }

    /**
     * onCancel defaults to doing nothing, so only onOk must be implemented.
     */
    abstract class Callback {
        open fun onCancel() {
        }

        abstract fun onOk()
    }
}
