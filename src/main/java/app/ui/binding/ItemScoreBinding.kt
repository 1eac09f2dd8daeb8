/*
 * Binds a score badge. Setting marginTop or itemInfo sets a dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits under the object lock and updates only the views
 * those bits affect. Bit 0x8 comes from invalidateAll, so mask 0xA means margin-or-all and mask
 * 0xC means item-or-all.
 */
package app.ui.binding

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.tv.base.data.search.BaseItemInfo

/**
 * custom binding class for ItemScore layout
 */
class ItemScoreBinding : ViewDataBinding {
	/**
	 * Starts with every bit set, so hasPendingBindings is true until the first bind.
	 */
	var dirtyFlags: Long = -1L

	var marginTop: Float = 0f
		set(marginTop) {
			field = marginTop
			synchronized(this) {
				dirtyFlags = dirtyFlags or 0x2L
			}
			notifyPropertyChanged(24)
			requestRebind()
		}

	var itemInfo: BaseItemInfo? = null
		set(itemInfo) {
			field = itemInfo
			synchronized(this) {
				dirtyFlags = dirtyFlags or 0x4L
			}
			notifyPropertyChanged(7)
			requestRebind()
		}

	val containerLayout: FrameLayout
	val countView: TextView
	val scoreView: TextView

	var spacing: Float = 0f

	constructor(views: Array<View>) : super(null, views[0], 0) {
		// Maps exactly three tagged views. Indices 0 to 2 become the container, count and score
		// views.
		val bindings: Array<Any?> = ViewDataBinding.mapBindings(null, views, 3, null, null)

		containerLayout = bindings[0] as FrameLayout
		containerLayout.tag = null

		countView = bindings[1] as TextView
		countView.tag = null

		scoreView = bindings[2] as TextView
		scoreView.tag = null

		setRootTag(views)
		invalidateAll()
	}

	override fun hasPendingBindings(): Boolean {
		synchronized(this) {
			if (dirtyFlags == 0L) return false
		}
		return true
	}

	override fun invalidateAll() {
		synchronized(this) {
			dirtyFlags = 0x8L
		}
		requestRebind()
	}

	override fun setVariable(
		variableId: Int,
		variable: Any?,
	): Boolean {
		return false
	}

	override fun onFieldChange(
		localFieldId: Int,
		`object`: Any?,
		fieldId: Int,
	): Boolean {
		return false
	}

	override fun executeBindings() {
		var dirtyFlags: Long = 0

		synchronized(this) {
			dirtyFlags = this.dirtyFlags
			this.dirtyFlags = 0
		}

		val marginTopValue = this.marginTop
		val info = this.itemInfo
		val dirtyMargin = (dirtyFlags and 0xAL) != 0L

		var scoreText: String? = null
		var countText: String? = null
		var scoreVisibility = 0
		var containerVisibility = 0

		if ((dirtyFlags and 0xCL) != 0L) {
			if (info != null) {
				scoreText = info.score
				val isPage = info.isPageType()
				scoreVisibility = info.scoreVisibility()
				countText = info.countStr

				dirtyFlags = dirtyFlags or if (isPage) 0x20L else 0x10L
				// Page-type items hide the whole container. Otherwise 0 (View.VISIBLE) is used.
				containerVisibility = if (isPage) View.GONE else 0
			}
		}

		// The top margin is written only when the layout params are MarginLayoutParams, and the
		// float is truncated toward zero.
		if (dirtyMargin) {
			(containerLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = marginTopValue.toInt()
		}

		// If itemInfo is null, both texts are cleared and both views are set visible.
		if ((dirtyFlags and 0xCL) != 0L) {
			containerLayout.visibility = containerVisibility
			TextViewBindingAdapter.setText(countView, countText)
			TextViewBindingAdapter.setText(scoreView, scoreText)
			scoreView.visibility = scoreVisibility
		}
	}
}
