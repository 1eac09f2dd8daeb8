/*
 * A Glide bitmap transformation that center-crops an image to the requested size, then paints it
 * into a bitmap of the same size with corners rounded by radius.
 */
package com.tv.base.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

class GlideRoundTransform(context: Context?, private var radius: Float) : BitmapTransformation() {

    constructor(context: Context) : this(context, 0F)

    public override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight))
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    }

    private fun roundCrop(pool: BitmapPool, source: Bitmap): Bitmap {
        // Reuses a pooled bitmap of the source's size, and allocates one only when the pool
        // returns null.
        var result = pool.get(source.width, source.height, Bitmap.Config.ARGB_8888)
        if (result == null) {
            result = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888);
        }
        val canvas = Canvas(result)
        val paint = Paint()
        // The shader fills the round rect with the cropped source's own pixels. CLAMP hardly
        // matters because the rect matches the source size.
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        val rectF = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())
        canvas.drawRoundRect(rectF, radius, radius, paint)
        return result
    }

    fun getId(): String {
        // Radius is rounded. For example, 8.6 yields the class name followed by 9, so radii that
        // round alike share an id.
        return javaClass.name + Math.round(radius)
    }

}
