/*
 * Binds a dialog button bar laid out as six views: the base binding gets two buttons and two text
 * views, and this class keeps the image view. On a rebind it loads a logo drawable into that image
 * and shows or hides the first button according to state. The dirty flags drive the work:
 * invalidateAll sets them to 2 and requests a rebind, and executeBindings reads and clears them
 * under the lock. It then applies only the parts whose bits are set.
 */
package app.binding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.garlatia.appstore.R
import resource.ResourceLoader
import transform.CropTransformation
import transform.RoundedCornersTransformation

internal class ButtonBarBinding private constructor(
    view: View,
    os: Array<Any?>
) : DialogButtonsBaseBinding(
    null,
    view,
    os[2] as Button,
    os[4] as TextView,
    os[3] as TextView,
    os[5] as Button
) {
    /**
     * Starts with all bits set, but init's call to invalidateAll replaces that with 2.
     * hasPendingBindings reports true while any bit remains.
     */
    var mDirtyFlags: Long = -1L
    val imageView: ImageView
    
    /**
     * Clears the layout tags on the bound views and marks the root with this binding before
     * queuing the first rebind.
     */
    init {
        (os[0] as LinearLayout).setTag(null)
        imageView = os[1] as ImageView
        imageView.setTag(null)
        firstButton.setTag(null)
        setRootTag(view)
        invalidateAll()
    }
    
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds))
    
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }
    
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind()
    }
    
    override fun onFieldChange(i: Int, o: Any?, fieldId: Int): Boolean {
        return false
    }
    
    override fun executeBindings() {
        val dirtyFlags: Long
        var visibility = 0
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        // With flags 2, as after invalidateAll, 2 and 3 is nonzero, so hidden is state == 2. If
        // neither low bit is set, hidden stays false.
        state.let {
            if (dirtyFlags and 3L != 0L) {
                it == 2
            } else false
        }.let { hidden ->
            // State 2 hides the first button
            visibility = if (hidden) 8 else 0
            // Passes on the flags with bit 8 added when hidden, or bit 4 when shown, as the
            // dirtyFlags of the next block.
            if (dirtyFlags and 3L != 0L) {
                if (hidden) dirtyFlags or 8L
                else dirtyFlags or 4L
            } else dirtyFlags
        }.let { dirtyFlags ->
            if (dirtyFlags and 2L != 0L) {
                // The logo is loaded only when bit 2 is set. Both corner values come from dp_23
                // and the last two arguments are 0, and the crop runs before the rounding.
                val dimension = imageView.resources.getDimension(R.dimen.dp_23)
                imageView.run {
                    com.bumptech.glide.c_2.f(context).asType(Drawable::class.java).load(
                        ResourceLoader.getDrawable(
                            imageView.context,
                            R.drawable.system_blur_logo
                        )
                    ).transform(
                        CropTransformation(), RoundedCornersTransformation(
                            dimension,
                            resources.getDimension(R.dimen.dp_23),
                            0.0f,
                            0.0f
                        )
                    ).into(this)
                }
            }
        }
        // Tests the snapshot taken under the lock. The visibility chosen above (8 is View.GONE, 0
        // is View.VISIBLE) is written only when bit 1 or 2 was dirty.
        if (dirtyFlags and 3L != 0L) {
            firstButton.visibility = visibility
        }
    }
    
    companion object {
        /**
         * Puts these ids into slots 3 to 5 of the six-slot array from mapBindings. Slots 0 to 2
         * come from layout tags.
         */
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.divider_dialog_buttons_layout, 3)
            put(R.id.first_button, 4)
            put(R.id.second_button, 5)
        }
    }
}
