/*
 * Base dialog fragment that pairs a data-binding layout with a ViewModel resolved from the
 * subclass's first type argument. onCreateView inflates through createBinding, stores the binding,
 * routes the ViewModel's UI event streams to the dispatch methods, then calls initView. The
 * binding is cleared when the view lifecycle is destroyed. Dialogs are built as KeyEventDialog.
 */
package com.tormevex.base.ui

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import fragment.BaseDialogFragment
import viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

abstract class BaseDialogDBFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseDialogFragment() {

    // ViewModel type comes from the first generic argument of the subclass, falling back to BaseViewModel
    val viewModel: VM by lazy {
        // The concrete class must extend this class directly with type arguments; otherwise the
        // cast to ParameterizedType throws on first access.
        val genericSuperclass = javaClass.genericSuperclass as ParameterizedType
        val type = genericSuperclass.actualTypeArguments[VIEW_MODEL_TYPE_INDEX]
        // A type variable from a generic intermediate subclass is not a Class, so it triggers the
        // fallback.
        val viewModelClass = (type as? Class<out BaseViewModel>) ?: BaseViewModel::class.java
        ViewModelProvider(this).get(viewModelClass) as VM
    }

    /**
     * Non-null only from onCreateView until the view lifecycle's onDestroy.
     */
    internal var binding: DB? = null

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        createBinding(inflater, container).apply {
            this@BaseDialogDBFragment.binding = this
            // Lets LiveData used in the layout's binding expressions update the views.
            lifecycleOwner = viewLifecycleOwner
            // 通用LiveData传输
            viewModel.uiEvents().eventData().observe(viewLifecycleOwner) { it.evSafeCast(::dispatchByEventData) }
            viewModel.uiEvents().animation().observe(viewLifecycleOwner) { it.evSafeCast(::dispatchAnimation) }
            viewModel.uiEvents().finishResult().observe(viewLifecycleOwner) { it.evSafeCast(::dispatchFinishResult) }
            viewModel.uiEvents().observeCaller().observe(viewLifecycleOwner) { dispatchObserveCaller(it) }

            // Runs after binding is stored and the observers are registered, so subclasses can
            // read binding here.
            initView()

            viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    this@BaseDialogDBFragment.binding = null
                }
            })
        }
        // Cannot be null here because apply assigned it just above.
        return binding!!.root
    }


    final override fun createDialog(): Dialog {
        return KeyEventDialog()
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DB

    abstract fun initView()

    companion object {
        internal const val VIEW_MODEL_TYPE_INDEX = 0
    }

    inner class KeyEventDialog : Dialog(requireContext(), getTheme()) {
        override fun dispatchKeyEvent(event: KeyEvent): Boolean {
            return super.dispatchKeyEvent(event)
        }
    }

}
