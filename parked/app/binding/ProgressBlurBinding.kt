/*
 * Binds an eight-view layout with a frame root. The icon and title views go to the base binding,
 * while a blur view, two containers, a progress bar and a text view are only cast to check their
 * types. Rebinds use the dirty-flag scheme: invalidateAll sets the flags to 2 and requests a
 * rebind, and executeBindings takes and clears them under the lock. The only view it then touches
 * is the title, whose text is set to null.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.garlatia.appstore.R
import eightbitlab.com.blurview.BlurView

internal class ProgressBlurBinding private constructor(
    view: View,
    os: Array<Any?>
) : ImageTextBaseBinding(
    null,
    view,
    os[1] as ImageView,
    os[2] as TextView
) {
    
    /**
     * Starts with all bits set until init calls invalidateAll, which leaves 2.
     */
    var mDirtyFlags: Long = -1L
    
    init {
        // Type checks on the bound views that get no field of their own
        os[3] as BlurView
        os[4] as ConstraintLayout
        os[7] as View
        os[6] as ProgressBar
        os[5] as TextView
        iconView.setTag(null)
        (os[0] as FrameLayout).setTag(null)
        titleView.setTag(null)
        setRootTag(view)
        invalidateAll()
    }
    
    constructor(view: View) : this(
        view,
        ViewDataBinding.mapBindings(null, view, 8, null, sViewsWithIds)
    )
    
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
    
    /**
     * The synchronized block hands the snapshot out, so the update runs outside the lock. With
     * flags 2 the mask 3 matches and the title text becomes null.
     */
    override fun executeBindings() {
        synchronized(this) {
            val j: Long = mDirtyFlags
            mDirtyFlags = 0L
            j
        }.let { dirtyFlags: Long ->
            var str: String? = null
            if (dirtyFlags and 3L != 0L) {
                TextViewBindingAdapter.setText(titleView, str)
            }
        }
    }
    
    companion object {
        /**
         * Puts these ids into slots 3 to 7 of the eight-slot array from mapBindings, matching the
         * casts in init.
         */
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.bg_blur_view, 3)
            put(R.id.disable_container, 4)
            put(R.id.percent_container, 5)
            put(R.id.percent_bar, 6)
            put(R.id.disable_view, 7)
        }
    }
}
