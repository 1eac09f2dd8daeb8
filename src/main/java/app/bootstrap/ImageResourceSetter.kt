package app.bootstrap

import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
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
        view.setImageResource(imageRes)
        ImageViewCompat.setImageTintList(view, AppCompatResources.getColorStateList(view.context, colorRes))
    }
}
