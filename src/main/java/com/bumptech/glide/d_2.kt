package com.bumptech.glide

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * The app's image binding adapters (R8 moved them into this package).
 */
object d_2 {
    /** Loads [url] cropped, with the corner radius given by the dimen [radiusRes]. */
    @JvmStatic
    fun B0(view: ImageView, url: String?, radiusRes: Int) {
        Glide.with(view).load(url)
            .transform(CenterCrop(), RoundedCorners(view.resources.getDimensionPixelSize(radiusRes)))
            .into(view)
    }

    /** Loads [url] through [transformation]; the two resources are shown while loading and on failure (0 = none). */
    @JvmStatic
    fun A0(view: ImageView, transformation: Transformation<Bitmap>, url: String?, placeholder: Int, error: Int) {
        Glide.with(view).load(url).transform(transformation).placeholder(placeholder).error(error).into(view)
    }

    /** Shows the drawable [drawableRes]. */
    @JvmStatic
    fun y0(view: ImageView, drawableRes: Int) {
        view.setImageResource(drawableRes)
    }
}
