/*
 * View-binding fragment base. onCreateView builds the binding, registers a view-lifecycle
 * observer, calls initView and returns the root. When the view is destroyed, unInitView runs
 * before the binding is cleared, so subclasses can still use the binding there.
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

abstract class BaseVBFragment<VB : ViewBinding> : BaseFragment() {

    private var _binding: VB? = null
    /**
     * Throws NullPointerException before onCreateView or after the view lifecycle's onDestroy.
     */
    val binding: VB
        get() = _binding!!

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    open fun initView() {

    }

    open fun unInitView() {

    }

    open override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = createViewBinding(inflater, container)
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
            }

            // This order matters: clearing _binding first would make binding throw inside
            // unInitView.
            override fun onDestroy(owner: LifecycleOwner) {
                unInitView()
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

        // Called after the observer is registered and before the root is returned, so the binding
        // is available but not yet attached.
        initView()

        return binding.root
    }

}
