package app.binding

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** The image binding adapters of the app's layouts. */
object ImageBindingAdapters {
    /** Loads [url] cropped, with the corner radius given by the dimen [radiusRes]. */
    @JvmStatic
    fun loadRounded(view: ImageView, url: String?, radiusRes: Int) {
        // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped image.
        Glide.with(view).load(url)
            .transform(CenterCrop(), RoundedCorners(view.resources.getDimensionPixelSize(radiusRes)))
            .into(view)
    }

    /** Loads [url] through [transformation]; the two resources are shown while loading and on failure (0 = none). */
    @JvmStatic
    fun loadTransformed(view: ImageView, transformation: Transformation<Bitmap>, url: String?, placeholder: Int, error: Int) {
        Glide.with(view).load(url).transform(transformation).placeholder(placeholder).error(error).into(view)
    }
}
