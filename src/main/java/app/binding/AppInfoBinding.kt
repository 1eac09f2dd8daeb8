/*
 * Binds an AppInfo to a frame holding a background image, an icon and a name. Setting appInfo
 * marks bit 1, notifies the property and requests a rebind, while invalidateAll sets the flags to
 * 2. executeBindings snapshots and clears the flags under the lock and reads name, background URL
 * and icon from the current appInfo, which are all null if there is none. If bit 1 or 2 is set, it
 * loads the background with rounded corners, loads the icon rounded and sets the name text.
 */
package app.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.garlatia.appstore.R
import com.garlatia.appstore.model.AppInfo
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners

internal class AppInfoBinding private constructor(
    view: View,
    os: Array<Any?>
) : ViewDataBinding(null, view, 1) {
    
    /**
     * Bit 1 marks a changed appInfo and bit 2 a full invalidation. The value starts with all bits
     * set until init calls invalidateAll.
     */
    var mDirtyFlags = -1L
    val bgImageView: ImageView = os[1] as ImageView
    val iconImageView: ImageView
    val nameTextView: TextView
    
    var appInfo: AppInfo? = null
        set(appInfo) {
            field = appInfo
            // The bit is set under the same lock that executeBindings uses, before requestRebind,
            // so the next rebind sees it.
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            notifyPropertyChanged(5)
            requestRebind()
        }
    
    init {
        bgImageView.setTag(null)
        (os[0] as FrameLayout).setTag(null)
        iconImageView = os.get(2) as ImageView
        iconImageView.setTag(null)
        nameTextView = os.get(3) as TextView
        nameTextView.setTag(null)
        setRootTag(view)
        invalidateAll()
    }
    
    /**
     * No id map is passed, so all four views come from layout tags in slots 0 to 3.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 4, null, null))
    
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
    
    /**
     * Returns false for every id, so appInfo can only be set through its property.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return false
    }
    
    override fun onFieldChange(i: Int, o: Any?, fieldId: Int): Boolean {
        // Only slot 0 is observed. A change there marks bit 1 and returns true, so the binding
        // rebinds.
        return when (i) {
            0 -> {
                (o as AppInfo).let { appInfo ->
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 1L
                    }
                    return@onFieldChange true
                }
            }
            else -> {
                return false
            }
        }
    }
    
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        var name: String? = null
        var bgUrl: String? = null
        var icon: String? = null
        this.appInfo?.let {
            name = it.name
            bgUrl = it.bgUrl
            icon = it.icon
        }
        
        // Flags 1 (a new appInfo) and 2 (invalidateAll) both match mask 3.
        if (dirtyFlags and 3L != 0L) {
            bgUrl?.let {
                // A null or empty background URL leaves the background view untouched, so any
                // earlier image stays.
                if (it.isNotEmpty()) {
                    val dimension = bgImageView.resources.getDimension(R.dimen.dp_6)
                    bgImageView.run {
                        // Two corner values come from dp_6 and the other two are 0. The trailing
                        // 0, 0 are passed to loadTransformed as given.
                        ImageBindingAdapters.loadTransformed(
                            this,
                            GranularRoundedCorners(
                                dimension,
                                resources.getDimension(R.dimen.dp_6),
                                0f,
                                0f
                            ),
                            it, 0, 0
                        )
                    }
                }
            }
            // Unlike the background, the icon and name are applied even when null.
            ImageBindingAdapters.loadRounded(
                iconImageView,
                icon,
                R.dimen.app_icon_appstore_c_corner
            )
            TextViewBindingAdapter.setText(nameTextView, name)
        }
    }
}
