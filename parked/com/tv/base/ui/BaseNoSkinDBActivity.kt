/*
 * Base activity that pairs a ViewModel, resolved from the subclass's first generic argument, with
 * a data-binding layout. onCreate sets the binding root as content and makes the activity the
 * binding's lifecycle owner. It then subscribes to the view model's loading, dismiss, toast and
 * failure events before calling the subclass's init. Subclasses react by overriding the empty show
 * and dismiss hooks.
 */
package com.tv.base.ui

import android.os.Bundle
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType
import app.flow.BaseViewModel

abstract class BaseNoSkinDBActivity<VM : BaseViewModel, DB : ViewDataBinding> :
    BaseActivity() {

    val viewModel: VM by lazy {
        createViewModel()
    }

    val binding: DB by lazy {
        createViewDataBinding()
    }

    private fun createViewModel():VM {
        // Works when the direct superclass is this class with a concrete type, such as
        // BaseNoSkinDBActivity<MyVM, MyBinding>, which gives MyVM. If the argument is a type
        // variable, the cast yields null and BaseViewModel is used.
        val type = (this.javaClass.genericSuperclass as? ParameterizedType)
            ?.actualTypeArguments?.get(0) as? Class<VM> ?: BaseViewModel::class.java as Class<VM>
        val factory = ViewModelProvider(this)
        // ViewModelProvider keyed on this activity returns the same instance across configuration
        // changes.
        return factory.get(type)
    }

    abstract fun createViewDataBinding():DB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // First access to binding here triggers createViewDataBinding.
        setContentView(binding.root)
        binding.lifecycleOwner = this
        registerUIChange()
        init()
    }

    open fun showFailDataInfo(tip: String) {}

    /**
     * init data after binding create
     */
    abstract fun init()

    /**
     * Observers are tied to this activity's lifecycle, so they are removed when it is destroyed.
     */
    private fun registerUIChange() {
        viewModel.lazyState.showLoadingEvent.observe(this) {
            showLoading(it)
        }
        viewModel.lazyState.dismissLoadingEvent.observe(this) {
            dismissLoading()
        }
        viewModel.lazyState.toastEvent.observe(this) {
            com.tv.base.utils.ContextHelpers.showToast(this, it, Toast.LENGTH_SHORT)
        }
        viewModel.lazyState.failInfoEvent.observe(this) {
            showFailInfo(it)
        }
        viewModel.lazyState.failDataEvent.observe(this) {
            showFailDataInfo(it)
        }
    }

    open fun showLoading(tip: String) {}

    open fun dismissLoading() {}

    open fun showFailInfo(tip:String) {
    }

}
