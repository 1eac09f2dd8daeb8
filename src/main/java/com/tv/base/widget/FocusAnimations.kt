package com.tv.base.widget

import android.animation.ObjectAnimator
import android.view.View

/** The focus animations of views: growing on focus, and a shake where focus can go no further. */
object FocusAnimations {
    /** Grows [view] to [scale] while it has focus and back to its size when it loses it. */
    @JvmStatic
    fun scaleOnFocus(view: View, hasFocus: Boolean, scale: Float) {
        val to = if (hasFocus) scale else 1f
        // Losing focus animates back to 1 instead of jumping.
        view.animate().scaleX(to).scaleY(to).setDuration(200).start()
    }

    /** A button's focus animation: grows [view] by [percent] % and lifts it to [elevation] while it has focus. */
    @JvmStatic
    fun scaleAndLiftOnFocus(elevation: Float, percent: Int, view: View, hasFocus: Boolean) {
        // A percent of 10 gives a scale of 1.1. translationZ returns to 0 when focus is lost.
        val to = if (hasFocus) 1f + percent / 100f else 1f
        view.animate().scaleX(to).scaleY(to).translationZ(if (hasFocus) elevation else 0f).setDuration(200).start()
    }

    /** Shakes [view] sideways: focus cannot go further left or right. */
    @JvmStatic
    fun shakeHorizontally(view: View) {
        // Offsets in pixels of 10, -10, 6 and -6 over 300 ms damp the shake. It ends at 0, so the
        // view stays in place.
        ObjectAnimator.ofFloat(view, "translationX", 0f, 10f, -10f, 6f, -6f, 0f).setDuration(300).start()
    }

    /** Shakes [view] up and down: focus cannot go further up or down. */
    @JvmStatic
    fun shakeVertically(view: View) {
        ObjectAnimator.ofFloat(view, "translationY", 0f, 10f, -10f, 6f, -6f, 0f).setDuration(300).start()
    }
}
