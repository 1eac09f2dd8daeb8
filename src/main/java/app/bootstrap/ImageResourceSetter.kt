package app.bootstrap

import android.widget.ImageView
import androidx.core.widget.ImageViewCompat

/**
 * Sets the icon [imageRes] on [view], tinted with the color (state list) [colorRes].
 */
class ImageResourceSetter(
    private val imageRes: Int,
    private val view: ImageView,
    private val colorRes: Int
) : Runnable {
    override fun run() {
        // The icon is set before the tint. As it touches a view, this must run on the main thread.
        view.setImageResource(imageRes)
        // The platform reads the state list: this build's androidx.core tables lack the lStar
        // attribute that the compat reader asks for.
        @Suppress("DEPRECATION")
        ImageViewCompat.setImageTintList(view, view.resources.getColorStateList(colorRes))
    }
}
