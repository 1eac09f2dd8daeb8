/*
 * Base fragment for view-binding layouts. onCreateView builds the binding through createBinding
 * and stores it. It registers an observer that nulls the binding when the view lifecycle is
 * destroyed, and then calls the optional onViewBound hook.
 */
package com.tormevex.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import fragment.BaseFragment

abstract class BaseVBFragment<VB : ViewBinding> : BaseFragment() {

    /**
     * Exposed as a plain field to Java callers. Holds a value only between onCreateView and the
     * view's destruction.
     */
    @JvmField
    internal var binding: VB? = null

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        createBinding(inflater, container).also { binding = it }.apply {
            viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    this@BaseVBFragment.binding = null
                }
            })
            onViewBound()
        }
        return binding!!.root
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    open fun onViewBound() {
        // VB已创建
    }
}
