package com.bumptech.glide

import android.widget.TextView
import androidx.databinding.adapters.TextViewBindingAdapter
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

/**
 * App helpers that R8 merged into one static holder; not Glide.
 */
object g_2 {
    /** The data binding text setter. */
    @JvmStatic
    fun q0(view: TextView, text: CharSequence?) {
        TextViewBindingAdapter.setText(view, text)
    }

    @JvmStatic
    fun a(): CompletableJob = SupervisorJob()
}
