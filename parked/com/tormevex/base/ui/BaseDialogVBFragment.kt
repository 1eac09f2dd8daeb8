/*
 * Base dialog fragment for view-binding layouts without a ViewModel. onCreateView builds the
 * binding through createBinding, stores it and calls initView. It then registers a view-lifecycle
 * observer that resets binding to null when the view is destroyed.
 */
package com.tormevex.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import fragment.BaseDialogFragment

abstract class BaseDialogVBFragment<VB : ViewBinding> : BaseDialogFragment() {

    internal var binding: VB? = null

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        createBinding(inflater, container).apply {
            this@BaseDialogVBFragment.binding = this
            // Runs after binding is assigned, so subclasses may use binding inside initView.
            initView()
            viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    this@BaseDialogVBFragment.binding = null
                }
            })
        }
        return binding!!.root
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initView()
}
