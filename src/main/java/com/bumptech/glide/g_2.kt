package com.bumptech.glide

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.CycleInterpolator
import android.widget.TextView
import androidx.databinding.adapters.TextViewBindingAdapter
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob
import java.security.MessageDigest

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

    /** The MD5 of a string as 32 lower-case hex digits. */
    @JvmStatic
    fun P(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /** Shakes [view] sideways: the edge cue when focus cannot move on. */
    @JvmStatic
    fun r0(view: View) {
        ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, 10f).apply {
            duration = 300L
            interpolator = CycleInterpolator(2f)
        }.start()
    }
}
