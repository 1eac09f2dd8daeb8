/*
 * Base leanback rows fragment that pairs a data-binding layout with a view model whose class is
 * read from the first generic argument. In onCreateView the binding is created once and then kept.
 * The view model is then fetched, its loading, toast and failure events are wired to hooks, and
 * the subclass's init() runs before the binding gets the view's lifecycle owner. The hooks such as
 * showLoading or showFailInfo do nothing unless a subclass overrides them.
 */
package com.tv.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.leanback.app.RowsSupportFragment
import app.flow.BaseViewModel
import app.lifecycle.ViewModelProvider
import app.viewmodel.CreationExtras
import java.lang.reflect.ParameterizedType

/**
 * fragment的基类
 */
abstract class BaseDBRowsSupportFragment<VM : BaseViewModel, DB : ViewDataBinding> : RowsSupportFragment() {

    /**
     * viewModel 延迟初始化
     */
    lateinit var viewModel: VM

    /**
     * 根据泛型参数创建viewModel
     */
    @Suppress("UNCHECKED_CAST")
    private fun createViewModel(): VM {
        // Falls back to BaseViewModel when argument 0 is not a concrete class, such as a type
        // variable. For class A : BaseDBRowsSupportFragment<MyVm, MyBinding>(), argument 0 is
        // MyVm. The cast to ParameterizedType throws if the direct superclass carries no type
        // arguments.
        var cls: Class<out BaseViewModel> = BaseViewModel::class.java
        val type = javaClass.genericSuperclass as ParameterizedType
        cls = (type.actualTypeArguments[0] as? Class<out BaseViewModel>)
            ?: cls
        return ViewModelProvider(this)[cls] as VM
    }

    /**
     * Lets callers test before reading viewModel, which throws until onCreateView has assigned it.
     */
    fun viewModelIsInitialized(): Boolean = ::viewModel.isInitialized

    /**
     * 绑定视图
     */
    private var _binding: DB? = null

    /**
     * 获取contentView的binding
     */
    val binding
        get() = _binding!!


    /**
     * 是否调用了创建View的方法，也就是binding是否为null
     */
    fun isViewCreate(): Boolean = _binding != null

    /**
     * 绑定contentView的binding
     */
    abstract fun createViewBinding(inflater: LayoutInflater, group: ViewGroup?): DB


    override fun getDefaultViewModelCreationExtras(): CreationExtras {
        return CreationExtras.Empty
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, group, savedInstanceState)

        // The binding is kept when the view is recreated, so only the first call inflates and
        // later calls return the same root.
        if (_binding == null)
            _binding = createViewBinding(inflater, group)
        // Must come before registerUIChange, which reads the lateinit viewModel.
        viewModel = createViewModel()

        registerUIChange()
        init()
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    /**
     * 注册UI事件
     */
    private fun registerUIChange() {

        viewModel.lazyState.showLoadingEvent.observe(viewLifecycleOwner) {
            showLoading(it)
        }
        viewModel.lazyState.dismissLoadingEvent.observe(viewLifecycleOwner) {
            dismissLoading()
        }
        viewModel.lazyState.toastEvent.observe(viewLifecycleOwner) {
            activity?.run {
                com.tv.base.utils.ContextHelpers.showToast(this, it, Toast.LENGTH_SHORT)
            }
        }
        // These observers use the view as owner too, so a recreated view does not add duplicates.
        viewModel.lazyState.failInfoEvent.observe(viewLifecycleOwner) { showFailInfo(it) }
        viewModel.lazyState.failDataEvent.observe(viewLifecycleOwner) {
            showFailDataInfo(it)
        }
    }


    /**
     * 初始化相关操作
     */
    abstract fun init()

    /**
     * 请求加载
     */
    open fun showLoading(tip: String) {}

    open fun dismissLoading() {}

    /**
     * 请求失败
     */
    open fun showFailInfo(tip: String) {}

    /**
     * 展示无数据的情况
     */
    open fun showFailDataInfo(tip: String) {
    }

}
