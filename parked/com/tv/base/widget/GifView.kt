/*
 * Image view that loads a resource id into itself through Glide, with a GifRequestListener built
 * around this view, and can later clear that load or halt playback.
 */
package com.tv.base.widget

import com.bumptech.glide.load.resource.gif.GifDrawable

import widget.GifRequestListener

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide

import t0.l

class GifView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null)
    :AppCompatImageView(context,attrs){

    fun setResource(imgId: Int) {
        Glide.with(context)
            .m()
            .e(l.b)
            .F(imgId)
            .D(GifRequestListener(this))
            .C(this)
    }


    /**
     * Clears Glide's request for this view before dropping the drawable, so a pending load cannot
     * put an image back afterwards.
     */
    fun release() {
        Glide.with(context).clear(this)
        setImageDrawable(null)
    }

    /**
     * 停止动图，尝试使用静态资源代替
     */
    fun stopFinish(imgId: Int = -1) {
        // Only ids above 0 count as a static replacement; the default -1 and also 0 fall through
        // to stopping the current animation.
        if (imgId > 0) {
            setImageResource(imgId)
        } else {
            // stop is called only when the drawable is a GifDrawable; anything else is left unchanged.
            if (drawable is GifDrawable) {
                (drawable as? GifDrawable)?.stop()
            }
        }
    }


}
