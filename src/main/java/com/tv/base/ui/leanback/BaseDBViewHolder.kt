/*
 * A leanback view holder that keeps a data binding. Its item view is the binding's root unless
 * another view is given.
 */
package com.tv.base.ui.leanback

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.Presenter

open class BaseDBViewHolder<DB : ViewDataBinding> : Presenter.ViewHolder {
    private val mBinding: DB
    val binding: DB
        get() = mBinding

    constructor(binding: DB) : this(binding, binding.root)

    constructor(binding: DB, view: View) : super(view) {
        mBinding = binding
    }
}
