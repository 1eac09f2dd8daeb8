/*
 * Reads the shape settings once from styled attributes into read-only fields that the subclasses
 * use for outline, update, clipping and drawing. The drawable starts as a ColorDrawable built from
 * the color attribute and is replaced when the drawable attribute is present. toBitmap turns
 * either one into the bitmap the subclasses shade with.
 */
package app.shape

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

/**
 * attrIndices must hold at least nine attribute indices, read in this order: circle, radius, the
 * four corners, color, drawable, centered.
 */
abstract class BaseShape(val view: View, context: Context, attributeSet: AttributeSet?, attrs: IntArray, attrIndices: IntArray,) {
    val circle: Boolean
    val radius: Float
    val cornerTopLeft: Float
    val cornerTopRight: Float
    val cornerBottomLeft: Float
    val cornerBottomRight: Float
    @JvmField
    var drawable: Drawable? = null
    var bitmap: Bitmap? = null
    var centered = true

    init {
        val array = context.obtainStyledAttributes(attributeSet, attrs)
        circle = array.getBoolean(attrIndices[0], false)
        // getDimensionPixelOffset truncates to whole pixels; a missing attribute gives 0.
        radius = array.getDimensionPixelOffset(attrIndices[1], 0).toFloat()
        cornerTopLeft = array.getDimensionPixelOffset(attrIndices[2], 0).toFloat()
        cornerTopRight = array.getDimensionPixelOffset(attrIndices[3], 0).toFloat()
        cornerBottomLeft = array.getDimensionPixelOffset(attrIndices[4], 0).toFloat()
        cornerBottomRight = array.getDimensionPixelOffset(attrIndices[5], 0).toFloat()
        // A missing color gives a transparent ColorDrawable, which is kept unless the drawable
        // attribute is set.
        val color = array.getColor(attrIndices[6], Color.TRANSPARENT)
        drawable = ColorDrawable(color)
        bitmap = toBitmap(drawable)
        if (array.hasValue(attrIndices[7])) {
            drawable = array.getDrawable(attrIndices[7])
            bitmap = toBitmap(drawable)
        }
        centered = array.getBoolean(attrIndices[8], true)
        // The typed array is recycled only after every index has been read.
        array.recycle()
    }

    /**
     * Builds a new rect from 0,0 to the view's current size, so it is all zeros before layout.
     */
    fun getViewBounds(): RectF {
        return RectF(0f, 0f, view.width.toFloat(), view.height.toFloat())
    }

    abstract fun setupOutline()
    abstract fun updateShape()
    abstract fun drawShape(canvas: Canvas?)
    abstract fun applyClip(canvas: Canvas?)
    abstract fun setDrawable(drawable: Drawable?)

    companion object {
        @JvmStatic
        fun toBitmap(drawable: Drawable?): Bitmap? {
            if (drawable == null) {
                return null
            }

            var bitmap: Bitmap? = null
            // A BitmapDrawable's own bitmap is returned as is, without drawing.
            if (drawable is BitmapDrawable) {
                bitmap = (drawable as BitmapDrawable).bitmap
            } else {
                try {
                    // Solid colors become 2x2 bitmaps, the size the subclasses check to skip
                    // scaling.
                    val created = if (drawable is ColorDrawable) {
                        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
                    } else {
                        // Other drawables are drawn at their intrinsic size. If that size is zero
                        // or negative, createBitmap throws, the exception is caught and null is
                        // returned.
                        Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                    }
                    val canvas = Canvas(created)
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                    bitmap = created
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return bitmap
        }
    }
}
