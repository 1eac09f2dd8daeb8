/*
 * Base dialog fragment that builds its dialog as InnerDialog with the fragment's theme and runs
 * dismissCallBack after every dismissal. It also hands out a layout inflater bound to an
 * Application or Activity context.
 */
package com.tv.base.ui

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewmodel.CreationExtras

open class BaseDialogFragment : DialogFragment() {

    var dismissCallBack: () -> Unit = {}

    var isHandleKeyEvent = true

    /**
     * Empty creation extras mean view models created by the default factory receive no extras from
     * this fragment.
     */
    open override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return InnerDialog()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallBack()
    }

    /**
     * An inner class so it can read the enclosing fragment's theme and context. It is built only
     * from onCreateDialog, once the fragment is attached.
     */
    inner class InnerDialog : Dialog(requireContext(), theme) {
        override fun dispatchKeyEvent(event: KeyEvent): Boolean {
            if (isHandleKeyEvent) {
            }
            return super.dispatchKeyEvent(event)
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)

        val context = inflater.context

        // An inflater whose context is neither an Application nor an Activity is cloned onto the
        // fragment's context.
        return if (context is Application || context is Activity) {
            inflater
        } else {
            inflater.cloneInContext(requireContext())
        }
    }
}
