/*
 * When a watched animation ends with slideOut set, starts a 200 ms follow-up moving target to
 * translationX -0.7 × distance, e.g. -70 for 100.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class SlideOutListener(val distance: Int, val target: View, val slideOut: Boolean) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (slideOut) {
            // Clearing the listener keeps this follow-up's end from triggering the listener again.
            target.animate().setListener(null).translationX(-distance.toFloat() * 0.7f).setDuration(200).start()
        }
    }
}
