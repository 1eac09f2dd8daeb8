/*
 * A startup step that loads the home item selector drawable and widens the padding of its
 * nine-patch backgrounds by the item stroke width. Nine-patch states, or a bare nine-patch, are
 * wrapped in single-layer LayerDrawables. Each LayerDrawable in the list then has its first
 * nine-patch layer inset outward by that padding. That layer's own padding is then zeroed through
 * reflection. Other drawables are collected but left untouched.
 */
package app.startup

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.NinePatchDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.Log
import app.bootstrap.AppBootstrap
import com.garlatia.appstore.MainApplication
import com.garlatia.appstore.R
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope

class ShadowPaddingFixer : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MainApplication.getInstance()
        // getDrawable can return null; a null result falls to the final else branch and is then
        // skipped, since it is not a LayerDrawable.
        val drawable = ContextCompat.getDrawable(AppBootstrap.getApplicationInstance(), R.drawable.selector_home_img_text_item)
        // The dimension is in pixels and is truncated, so 2.75 becomes 2.
        val extra = AppBootstrap.getApplicationInstance().resources.getDimension(R.dimen.home_item_stroke_width).toInt()
        val layers = ArrayList<Drawable?>()
        if (drawable is StateListDrawable) {
            for (i in 0 until drawable.stateCount) {
                val sub = drawable.getStateDrawable(i)
                if (sub != null) {
                    if (sub is NinePatchDrawable) {
                        layers.add(LayerDrawable(arrayOf(sub)))
                    } else {
                        layers.add(sub)
                    }
                }
            }
        } else if (drawable is NinePatchDrawable) {
            layers.add(LayerDrawable(arrayOf(drawable)))
        } else {
            layers.add(drawable)
        }
        for (item in layers) {
            if (item is LayerDrawable) {
                for (idx in 0 until item.numberOfLayers) {
                    val nine = item.getDrawable(idx)
                    if (nine is NinePatchDrawable) {
                        val padding = Rect()
                        nine.getPadding(padding)
                        // Only left, top and bottom grow; for example, padding (10,10,10,10) with
                        // extra 2 becomes (12,12,10,12).
                        padding.left += extra
                        padding.top += extra
                        padding.bottom += extra
                        val nineHeight = nine.intrinsicHeight
                        // The per-side layer inset setters exist only from API 23, so older
                        // devices get just the padding reset below.
                        if (Build.VERSION.SDK_INT >= 23) {
                            item.setLayerInsetLeft(idx, -padding.left)
                            item.setLayerInsetTop(idx, -padding.top)
                            item.setLayerInsetRight(idx, -padding.left)
                            item.setLayerInsetBottom(idx, -padding.bottom)
                        }
                        // Clear the nine-patch's own padding so that only the layer insets remain.
                        var paddingObj: Any? = null
                        paddingObj = try {
                            // This reads the private mPadding field; on any failure the error is
                            // logged and null is returned, so the reset below is skipped.
                            nine.javaClass.getDeclaredField("mPadding").apply { isAccessible = true }.get(nine)
                        } catch (e: Throwable) {
                            Log.e("ShadowUtils", "", e)
                            null
                        }
                        (paddingObj as Rect?)?.set(0, 0, 0, 0)
                        // Only the first nine-patch layer of each LayerDrawable is adjusted.
                        break
                    }
                }
            }
        }
        MainApplication.getInstance()
    }
}
