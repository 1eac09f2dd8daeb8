/*
 * Base fragment that binds a data-binding layout to a view model whose class is taken from the
 * first generic argument. Each onCreateView inflates a new binding and obtains the view model from
 * a ViewModelProvider scoped to this fragment. It then attaches the view lifecycle to the binding,
 * subscribes the hooks that subclasses may override to the view model's events, and calls init().
 * onDestroyView drops the binding.
 */
package com.tv.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import app.flow.BaseViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.tv.base.utils.ContextHelpers
import java.lang.reflect.ParameterizedType

/**
 * fragment的基类
 */
abstract class BaseDBFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseFragment() {

    /**
     * 根据泛型参数创建viewModel
     */
    @Suppress("UNCHECKED_CAST")
    private fun createViewModel(): VM {
        var cls: Class<out BaseViewModel> = BaseViewModel::class.java
        // If the direct superclass has no type arguments, or argument 0 is not a concrete class,
        // cls stays BaseViewModel. For class A : BaseDBFragment<MyVm, MyBinding>(), argument 0 is
        // MyVm and that class is requested.
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) cls = (type.actualTypeArguments[0] as? Class<out BaseViewModel>) ?: cls
        // The provider returns the instance already stored for cls in this fragment's store if one
        // exists, so a recreated view gets the same view model.
        return ViewModelProvider(this)[cls] as VM
    }

    /**
     * viewModel 延迟初始化
     */
    lateinit var viewModel: VM

    /**
     * Guards reads of viewModel, which throws until the first onCreateView assigns it.
     */
    fun viewModelIsInitialized():Boolean = ::viewModel.isInitialized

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


    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, group, savedInstanceState)

        _binding = createViewBinding(inflater, group)
        viewModel = createViewModel()
        binding.lifecycleOwner = viewLifecycleOwner

        registerUIChange()
        init()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding throws until the next onCreateView, and isViewCreate reports false
        // in the meantime.
        _binding = null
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
            // Skips the toast when the fragment has no activity.
            activity?.run {
                ContextHelpers.showToast(this, it, Toast.LENGTH_SHORT)
            }
        }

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
