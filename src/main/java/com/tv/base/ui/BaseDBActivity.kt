/*
 * Data-binding activity base. onCreate creates the binding from the subclass, sets it as the
 * content view with this activity as lifecycle owner, links the view model's events to overridable
 * loading, toast and failure hooks, and then calls init. binding and viewModel are both lazy, so
 * each is first built during onCreate.
 */
package com.tv.base.ui

import android.os.Bundle
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.flow.BaseViewModel
import com.tv.base.utils.ContextHelpers

abstract class BaseDBActivity<VM : BaseViewModel, DB : ViewDataBinding> :
    BaseActivity() {


    val viewModel: VM by lazy { createViewModel() }

    val binding: DB by lazy { createViewDataBinding() }

    abstract fun init()

    abstract fun createViewDataBinding(): DB

    open fun showLoading(tip: String) {}
    open fun dismissLoading() {}
    open fun showFailInfo(tip: String) {}
    open fun showFailDataInfo(tip: String) {}


    private fun registerUIChange() {

        viewModel.lazyState.showLoadingEvent.observe(this)
        { msg -> showLoading(msg) }
        viewModel.lazyState.dismissLoadingEvent.observe(this)
        { dismissLoading() }
        viewModel.lazyState.toastEvent.observe(this)
        { msg -> ContextHelpers.showToast(this, msg, Toast.LENGTH_SHORT) }
        viewModel.lazyState.failInfoEvent.observe(this) { msg -> showFailInfo(msg) }
        viewModel.lazyState.failDataEvent.observe(this) { msg -> showFailDataInfo(msg) }
    }


    /**
     * 通过反射查找泛型VM的真实类型
     *
     * 本函数有可能无法匹配到VM的真实类型
     * 由于类型擦除的问题，仅仅当泛型未进入到更多Wrapper的情况下有效
     */
    private fun createViewModel(): VM {
        // Reads VM from the direct superclass's first type argument, so class A :
        // BaseDBActivity<MyVM, ADB>() yields MyVM. An argument that is not a plain class falls
        // back to BaseViewModel, and the cast to VM is unchecked.
        val genericSuperclass = javaClass.genericSuperclass
        val actualTypeArguments =
            (genericSuperclass as java.lang.reflect.ParameterizedType).actualTypeArguments
        val tp = actualTypeArguments[0]
        val clazz = if (tp is Class<*>) tp as Class<out BaseViewModel> else null
        val vmCls = clazz ?: BaseViewModel::class.java
        val vmProvider = ViewModelProvider(this)
        return vmProvider.get(vmCls) as VM
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.setLifecycleOwner(this)
        registerUIChange()
        init()
    }
}
