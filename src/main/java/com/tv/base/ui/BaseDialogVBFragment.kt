/*
 * Adds view binding to BaseDialogFragment. onCreateView creates the binding through the subclass,
 * calls init while the binding is set, and returns its root. A view-lifecycle observer clears the
 * binding when the view is destroyed. Reading binding outside that window throws.
 */
package com.tv.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding

abstract class BaseDialogVBFragment<VB : ViewBinding> : BaseDialogFragment() {

    private var _binding: VB? = null
    /**
     * Throws NullPointerException before onCreateView or after the view's onDestroy.
     */
    val binding: VB
        get() = _binding!!

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun init()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The superclass result is discarded, and the binding root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = createViewBinding(inflater, container)
        // init runs before the root is returned, so views exist but are not yet attached to a
        // window.
        init()
        // Only onDestroy acts. It drops the binding reference when the view lifecycle ends.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
            }

            override fun onDestroy(owner: LifecycleOwner) {
                _binding = null
            }

            override fun onPause(owner: LifecycleOwner) {
            }

            override fun onResume(owner: LifecycleOwner) {
            }

            override fun onStart(owner: LifecycleOwner) {
            }

            override fun onStop(owner: LifecycleOwner) {
            }
        })
        return binding.root
    }

}
