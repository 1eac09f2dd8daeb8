/*
 * Base fragment that supplies empty view-model creation extras and keeps its layout inflater on an
 * Application or Activity context. Any other context is cloned onto the hosting activity.
 */
package com.tv.base.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

open class BaseFragment : Fragment() {

    open override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)

        val context = inflater.context

        // For example, an inflater on a wrapped context is cloned with requireActivity(), which
        // throws if the fragment is not attached.
        return if (context is Application || context is Activity) {
            inflater
        } else {
            inflater.cloneInContext(requireActivity())
        }
    }

}
