/*
 * Paints a drawable through a bitmap shader as a circle or rounded rectangle, and supplies a view
 * outline with the same shape. Shape geometry is rebuilt from the corner fields in drawShape and
 * in the outline provider. updateShape only refreshes bounds and the shader. setDrawable and
 * updateShape both go through updateShader, which must run after a size change so bounds match the
 * view before drawShape. applyClip passes only the view to z0_2.n and ignores the canvas.
 */
package app.shape

import android.content.Context
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider

import androidx.leanback.widget.z0_2

import kotlin.math.min

class ShaderShape(view: View, context: Context, attributeSet: AttributeSet?, attrs: IntArray, attrIndices: IntArray) :
    BaseShape(view, context, attributeSet, attrs, attrIndices) {
    val bounds = RectF()
    var shader: BitmapShader? = null
    val paint = Paint()
    val matrix = Matrix()
    var bitmapWidth: Int = 0
    var bitmapHeight: Int = 0

    init {
        view.setWillNotDraw(false)
    }

    override fun setupOutline() {
        // The provider is queried with the view's own width and height, so the outline follows
        // resizes without updateShape.
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                if (circle) {
                    outline.setOval(0, 0, view.width, view.height)
                } else {
                    // Any non-zero corner switches to per-corner radii, given as x/y pairs in the
                    // order top-left, top-right, bottom-right, bottom-left, and passed on as a
                    // path.
                    if (cornerTopLeft > 0 || cornerTopRight > 0 || cornerBottomLeft > 0 || cornerBottomRight > 0) {
                        val radiuses = FloatArray(8)
                        radiuses[0] = cornerTopLeft
                        radiuses[1] = cornerTopLeft
                        radiuses[2] = cornerTopRight
                        radiuses[3] = cornerTopRight
                        radiuses[4] = cornerBottomRight
                        radiuses[5] = cornerBottomRight
                        radiuses[6] = cornerBottomLeft
                        radiuses[7] = cornerBottomLeft
                        val path = Path()
                        path.addRoundRect(RectF(0f, 0f, view.width.toFloat(), view.height.toFloat()), radiuses, Path.Direction.CW)
                        outline.setConvexPath(path)
                    } else {
                        // One radius for all four corners; 0 gives a plain rectangular outline.
                        outline.setRoundRect(0, 0, view.width, view.height, radius)
                    }
                }
            }
        }
    }

    override fun updateShape() {
        // Geometry is built at draw time, so only bounds and the shader need refreshing here.
        updateShader()
    }

    override fun applyClip(canvas: Canvas?) {
        z0_2.n(view)
    }

    override fun drawShape(canvas: Canvas?) {
        val br = cornerBottomRight
        val bl = cornerBottomLeft
        val tr = cornerTopRight
        val tl = cornerTopLeft

        // The radius is half the shorter side: a 300x200 view gets a 100-pixel circle centered at
        // 150,100.
        if (circle) {
            canvas?.drawCircle(
                bounds.centerX(),
                bounds.centerY(),
                min(bounds.height() / 2.0f, bounds.width() / 2.0f),
                paint
            )
        } else {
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
                path.addRoundRect(bounds, radiuses, Path.Direction.CW)
                canvas?.drawPath(path, paint)
            } else {
                canvas?.drawRoundRect(bounds, radius, radius, paint)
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
     * Center-crop scaling. Example: a 100x300 bitmap in a 200x200 rect fails the width test (20000
     * vs 60000), so scale = 200 / 100 = 2 and dy = (200 - 600) * 0.5 = -200, cropping 200 pixels
     * top and bottom.
     */
    fun updateShader() {
        bounds.set(getViewBounds())
        // With no drawable or bitmap, only bounds changes and the paint keeps its previous shader.
        if (drawable != null && bitmap != null) {
            bitmapWidth = bitmap!!.width
            bitmapHeight = bitmap!!.height
            // CLAMP extends edge pixels, which lets a 2x2 color bitmap cover the whole shape
            // unscaled.
            shader = BitmapShader(bitmap!!, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

            // A 2x2 bitmap comes from a plain color and is not scaled.
            if (bitmap!!.width != 2) {
                // Resets to identity before the new scale is applied.
                matrix.set(null)
                val scale: Float
                var dx = 0f
                var dy = 0f
                if (bitmapWidth * bounds.height() > bounds.width() * bitmapHeight) {
                    scale = bounds.height() / bitmapHeight
                    dx = (bounds.width() - bitmapWidth * scale) * 0.5f
                } else {
                    scale = bounds.width() / bitmapWidth
                    dy = (bounds.height() - bitmapHeight * scale) * 0.5f
                }

                matrix.setScale(scale, scale)

                if (centered) {
                    // Rounds each offset by adding 0.5 and truncating. Without centered, the
                    // scaled bitmap stays anchored at the top-left corner.
                    matrix.postTranslate((dx + 0.5f).toInt() + bounds.left, (dy + 0.5f).toInt() + bounds.top)
                }

                if (shader != null) {
                    shader!!.setLocalMatrix(matrix)
                }
            }

            paint.isAntiAlias = true
            paint.shader = shader
        }
    }
}
