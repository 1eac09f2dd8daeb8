/*
 * Adds a ViewModelStore to the view-binding page, so a view model is obtained when the page is
 * created and released when it is destroyed.
 */
package com.tormevex.base.dialog.base

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import binding.ViewBinding
import viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 *
 * 用于支持ViewModel的Page。
 */
abstract class BaseDBPage<VM : BaseViewModel, VB : ViewBinding> : BaseVBPage<VB>(),
    ViewModelStoreOwner {

    override val viewModelStore = ViewModelStore()

    final override fun onCreate2() {
        super.onCreate2()
        // 使用 ViewModelProvider 获取 ViewModel 实例
        (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments.let {
            if (it[0] is Class<*>) {
                it[0] as Class<VM>
            } else {
                BaseViewModel::class.java as Class<VM>
            }
        }.let {
            ViewModelProvider(this).get(it)
        }
    }

    final override fun onDestroy2() {
        // Clearing happens before super, so view models are released before ON_DESTROY reaches
        // observers.
        viewModelStore.clear() //清空ViewModelStore
        super.onDestroy2()
    }



}
