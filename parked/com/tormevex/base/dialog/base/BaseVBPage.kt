/*
 * Builds a page's view from a ViewBinding that the subclass creates, keeping the binding and
 * storing its root as pageView.
 */
package com.tormevex.base.dialog.base

import android.view.View
import binding.ViewBinding

/**
 * 使用ViewBinding创建视图的Page。
 */
abstract class BaseVBPage<VB : ViewBinding> : BasePage() {

    lateinit var binding: VB
    final override fun createView(view: View): View {
        binding = createBinding()
        pageView = binding.root
        return binding.root
    }

    abstract fun createBinding(): VB
}
