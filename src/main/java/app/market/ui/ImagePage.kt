/*
 * A fragment whose whole view is one screen-filling ImageView into which Glide loads url, scaled
 * to fit without cropping.
 */
package app.market.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide

/** One page of the screenshot preview: the image at [url], whole. */
class ImagePage : Fragment() {
    /**
     * Read only when the view is created, so it must be set before then; a later change does not
     * reload the image.
     */
    var url: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val image = ImageView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        Glide.with(image).load(url).into(image)
        return image
    }
}
