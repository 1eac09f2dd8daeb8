/*
 * Turns a drawable into a bitmap-shaded paint plus a stored clip path shaped as a circle, a
 * per-corner rounded rectangle or a uniform rounded rectangle. setDrawable and updateShape both
 * rebuild the shader through updateShader, which first resets drawableRect to the view's current
 * size, so updateShape has to run after a size change. The field path is filled by updateShape and
 * read by applyClip. drawShape paints bitmapPaint with the same geometry.
 */
package app.shape

import android.content.Context
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import kotlin.math.min

class PathShape(view: View, context: Context, attributeSet: AttributeSet?, attrs: IntArray, attrIndices: IntArray) :
    BaseShape(view, context, attributeSet, attrs, attrIndices) {
    val drawableRect = RectF()
    val path = Path()
    val bitmapPaint = Paint()
    val shaderMatrix = Matrix()
    var shader: BitmapShader? = null
    var bitmapWidth: Int = 0
    var bitmapHeight: Int = 0

    init {
        // Clears the will-not-draw flag so the view's drawing pass is not skipped and the shape
        // gets painted.
        view.setWillNotDraw(false)
    }

    override fun setupOutline() {}

    override fun updateShape() {
        val br = cornerBottomRight
        val bl = cornerBottomLeft
        val tr = cornerTopRight
        val tl = cornerTopLeft

        // Runs before the path is built so drawableRect matches the current view size when the
        // uniform-radius branch uses it.
        updateShader()
        path.reset()
        if (circle) {
            addCircle(path, this.view.width, this.view.height, Path.Direction.CCW)
        } else if (tl > 0 || tr > 0 || bl > 0 || br > 0) {
            // Eight values as x/y radius pairs in the order top-left, top-right, bottom-right,
            // bottom-left, as Path.addRoundRect expects; a corner left at 0 stays square.
            val radiuses = FloatArray(8)
            radiuses[0] = tl
            radiuses[1] = tl
            radiuses[2] = tr
            radiuses[3] = tr
            radiuses[4] = br
            radiuses[5] = br
            radiuses[6] = bl
            radiuses[7] = bl
            path.addRoundRect(getViewBounds(), radiuses, Path.Direction.CCW)
        } else {
            // Reached only when no corner is above zero; a radius of 0 gives a plain rectangle.
            path.addRoundRect(drawableRect, radius, radius, Path.Direction.CCW)
        }
    }

    override fun applyClip(canvas: Canvas?) {
        canvas?.clipPath(path)
    }

    override fun drawShape(canvas: Canvas?) {
        val br = cornerBottomRight
        val bl = cornerBottomLeft
        val tr = cornerTopRight
        val tl = cornerTopLeft

        if (circle) {
            canvas?.drawCircle(
                drawableRect.centerX(),
                drawableRect.centerY(),
                min(drawableRect.height() / 2.0f, drawableRect.width() / 2.0f),
                bitmapPaint
            )
        } else {
            // Any non-zero corner takes precedence over radius, and a fresh Path is built on every
            // draw.
            if (tl > 0 || tr > 0 || bl > 0 || br > 0) {
                val path = Path()
                val radiuses = FloatArray(8)
                radiuses[0] = tl
                radiuses[1] = tl
                radiuses[2] = tr
                radiuses[3] = tr
                radiuses[4] = br
                radiuses[5] = br
                radiuses[6] = bl
                radiuses[7] = bl
                path.addRoundRect(drawableRect, radiuses, Path.Direction.CW)
                canvas?.drawPath(path, bitmapPaint)
            } else {
                canvas?.drawRoundRect(drawableRect, radius, radius, bitmapPaint)
            }
        }
    }

    override fun setDrawable(drawable: Drawable?) {
        this.drawable = drawable
        this.bitmap = toBitmap(drawable)
        updateShader()
        view.invalidate()
    }

    /**
     * Sets up a center-crop: the bitmap is scaled so it covers drawableRect on both axes, and the
     * overflow on the longer axis is split evenly between its two sides.
     */
    fun updateShader() {
        drawableRect.set(getViewBounds())
        // With no drawable or bitmap, only drawableRect is refreshed and bitmapPaint keeps
        // whatever shader it had before.
        if (drawable == null || bitmap == null) {
            return
        }
        bitmapWidth = bitmap!!.width
        bitmapHeight = bitmap!!.height
        // CLAMP repeats edge pixels past the bitmap, so an unscaled 2x2 solid-color bitmap still
        // fills the whole shape.
        shader = BitmapShader(bitmap!!, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // A 2x2 bitmap comes from a plain color and is not scaled.
        if (bitmap!!.width != 2) {
            shaderMatrix.set(null)

            val scale: Float
            var dx = 0f
            var dy = 0f
            // Compares aspect ratios by cross-multiplying. Example: a 200x100 bitmap in a 100x100
            // rect gives 20000 > 10000, so scale = 1 and dx = (100 - 200) * 0.5 = -50, cropping 50
            // pixels from each side.
            if (bitmapWidth * drawableRect.height() > drawableRect.width() * bitmapHeight) {
                scale = drawableRect.height() / bitmapHeight
                dx = (drawableRect.width() - bitmapWidth * scale) * 0.5f
            } else {
                scale = drawableRect.width() / bitmapWidth
                dy = (drawableRect.height() - bitmapHeight * scale) * 0.5f
            }

            shaderMatrix.setScale(scale, scale)
            // Offsets are rounded by adding 0.5 and truncating, then shifted by the rect's origin.
            // Without centered, the bitmap stays anchored at the top-left and the overflow is cut
            // only on the right or bottom.
            if (centered) {
                shaderMatrix.postTranslate((dx + 0.5f).toInt().toFloat() + drawableRect.left, (dy + 0.5f).toInt().toFloat() + drawableRect.top)
            }
            if (shader != null) {
                shader!!.setLocalMatrix(shaderMatrix)
            }
        }

        bitmapPaint.isAntiAlias = true
        bitmapPaint.shader = shader
    }
}
