/*
 * Base dialog fragment that pairs a data-binding layout with a view model whose class comes from
 * the first generic argument. The dialog itself is an InnerDialog. Each onCreateView inflates a
 * fresh binding, wires loading, toast and failure events to hooks that subclasses may override,
 * then runs init(). The view model is created lazily on first read, which happens inside
 * registerUIChange. The binding is cleared when the view lifecycle is destroyed, so binding can
 * only be read between those points.
 */
package com.tv.base.ui

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.flow.BaseViewModel
import app.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import java.lang.reflect.ParameterizedType

/**
 * fragment的基类
 */
abstract class BaseDialogDBFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseDialogFragment() {

    /**
     * 根据泛型参数创建viewModel
     */
    @Suppress("UNCHECKED_CAST")
    private fun createViewModel(): VM {
        // Uses BaseViewModel when argument 0 is not a concrete class. The cast to
        // ParameterizedType throws when the direct superclass is a non-generic class, for example
        // a subclass of a concrete subclass.
        var cls: Class<out BaseViewModel> = BaseViewModel::class.java
        val type = javaClass.genericSuperclass as ParameterizedType
        cls = (type.actualTypeArguments[0] as? Class<out BaseViewModel>)
            ?: cls
        return ViewModelProvider(this)[cls] as VM
    }

    /**
     * viewModel 延迟初始化
     */
    val viewModel: VM by lazy { createViewModel() }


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
     * 绑定contentView的binding
     */
    abstract fun createViewBinding(inflater: LayoutInflater, group: ViewGroup?): DB


    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Built with the fragment's context and theme, and its key dispatch only delegates to
        // Dialog.
        return InnerDialog()

    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, group, savedInstanceState)

        _binding = createViewBinding(inflater, group)
        // Set before registerUIChange and init, so LiveData used in the layout is observed with
        // the view's lifecycle from the start.
        binding.lifecycleOwner = viewLifecycleOwner
        registerUIChange()
        init()
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
            }

            // Drops the binding when the view is destroyed, so reading binding afterwards throws a
            // NullPointerException until the next onCreateView.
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
        // View-scoped owner, like the observers above. This class observes no failDataEvent.
        viewModel.lazyState.failInfoEvent.observe(viewLifecycleOwner) { showFailInfo(it) }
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
     * An inner class, so it can read the fragment's context and theme when constructed.
     * requireContext throws if the fragment is not attached.
     */
    inner class InnerDialog : Dialog(this@BaseDialogDBFragment.requireContext(), theme) {
        override fun dispatchKeyEvent(event: KeyEvent): Boolean {
            return super.dispatchKeyEvent(event)
        }
    }
}
