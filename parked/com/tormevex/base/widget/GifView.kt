/*
 * Plays a GIF from a resource id by asking Glide to load it as a GifDrawable, with a default
 * placeholder, straight into this view. A successful load is only logged, while a failed one shows
 * a toast and logs the exception. Stopping either swaps in a still image or halts the current GIF,
 * and release drops the Glide request and the drawable.
 */
package com.tormevex.base.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import h2.ToastUtils
import k1.Placeholder
import z1.ResourceListener

/**
 * 用 Glide 播放 gif 资源的 ImageView
 */
class GifView @JvmOverloads constructor(context: Context, set: AttributeSet? = null): AppCompatImageView(context, set) {

    /**
     * 设置展示资源
     */
    fun setResource(res: Int) {
        // Each call starts a new Glide request aimed at this view, which replaces any earlier
        // request still tied to it.
        Glide.with(context)
            .asGif()
            .apply(Placeholder.DEFAULT)
            .load(res)
            .listener(object: ResourceListener<GifDrawable> {
                override fun onResourceReady(resource: GifDrawable) {
                    Log.d("GifView", "onResourceReady: gif res load success. ")
                }

                override fun onLoadFailed(e: GlideException) {
                    ToastUtils.show(context, "加载动画失败", 0)
                    Log.e("GifView", "onLoadFailed: gif res load failed. ",e)
                }

            })
            .into(this)
    }

    /**
     * 停止播放：res 有效时显示该图片，否则停在当前帧
     */
    fun stopFinish(res: Int = -1) {
        // Only ids above zero count as images, so the default -1 or 0 stops the GIF on its current
        // frame, and any other drawable is left alone.
        if (res > 0) {
            setImageResource(res)
        }
        else if(drawable is GifDrawable) {
            (drawable as? GifDrawable)?.stop()
        }
    }

    fun release() {
        // Clearing the request first cancels any pending load, so it cannot refill the view after
        // it has been emptied.
        Glide.with(context).clear(this)
        setImageDrawable(null)
    }

}
