/*
 * Binds the search bar. Eleven views are mapped, and the typed views are handed to
 * BaseSearchViewBinding, which holds them as fields. Two dirty bits drive it: setKeyword sets 0x1
 * and invalidateAll sets 0x2. The keyword is written into the input on either bit. The clear and
 * delete icons and their tint are set only on a full rebind, and that work is posted to each icon
 * view rather than done inline.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.bootstrap.ImageResourceSetter
import com.tv.base.R
import com.tv.base.widget.search.SearchNumView

/**
 * custom binding class for SearchView layout
 */
class SearchViewBinding private constructor(
	views: Array<View>, bindings: Array<Any?>,
) : BaseSearchViewBinding(
	null, views[0],
	bindings[1] as EditText,
	bindings[3] as AppCompatImageView,
	bindings[4] as AppCompatImageView,
	bindings[9] as LinearLayout,
	bindings[7] as LinearLayout,
	bindings[5] as SearchNumView,
	bindings[6] as TextView
) {
	var dirtyFlags = -1L

	/**
	 * Clears the tags the layout used for binding lookup, then schedules the first full bind.
	 */
	init {
		(bindings[0] as FrameLayout).tag = null
		(bindings[2] as FrameLayout).tag = null
		keywordInput.tag = null
		clearIcon.tag = null
		deleteIcon.tag = null
		searchNumView.tag = null
		hintView.tag = null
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
			dirtyFlags = 0x2L
		}
		requestRebind()
	}

	override fun setVariable(
		variableId: Int,
		variable: Any?,
	): Boolean {
		return false
	}

	/**
	 * Stores the keyword in the base class field first, then marks bit 0x1 so the next bind copies
	 * it into the EditText.
	 */
	override fun setKeyword(keyword: String?) {
		this.keyword = keyword
		synchronized(this) {
			dirtyFlags = dirtyFlags or 0x1L
		}
		notifyPropertyChanged(28)
		requestRebind()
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
		var keywordValue: String?
		synchronized(this) {
			dirtyFlags = this.dirtyFlags
			this.dirtyFlags = 0
		}
		keywordValue = this.keyword
		// 0x3 covers a keyword change or a full rebind.
		val keywordDirty = (dirtyFlags and 0x3L) != 0L
		var clearIconRes = 0
		var deleteIconRes = 0
		var iconColorRes = 0
		val colorDirty = (dirtyFlags and 0x2L) != 0L
		if (colorDirty) {
			deleteIconRes = R.drawable.ic_search_del
			clearIconRes = R.drawable.ic_search_clear
			iconColorRes = com.lib.skin.R.color.slt_word_btn
		}
		if (keywordDirty) TextViewBindingAdapter.setText(keywordInput, keywordValue)
		if (colorDirty) {
			// The icon work is posted to the view's message queue, so it runs after the current
			// binding pass rather than during it.
			clearIcon.post(
				ImageResourceSetter(
					clearIconRes,
					clearIcon,
					iconColorRes
				)
			)
			deleteIcon.post(
				ImageResourceSetter(
					deleteIconRes,
					deleteIcon,
					iconColorRes
				)
			)
		}
	}

	/**
	 * Public entry point. It maps views first so the private constructor can pass typed views to
	 * the superclass by index.
	 */
	constructor(views: Array<View>) : this(views, ViewDataBinding.mapBindings(null, views, 11, null, sViewsWithIds))

	companion object {
		@JvmField
		val sViewsWithIds = SparseIntArray()

		// Views without binding tags are found by id. search_clear, tv_clear, ll_search_del and
		// tv_del map to indices 7 to 10, and indices 7 and 9 are then cast to LinearLayout.
		init {
			sViewsWithIds.put(R.id.search_clear, 7)
			sViewsWithIds.put(R.id.tv_clear, 8)
			sViewsWithIds.put(R.id.ll_search_del, 9)
			sViewsWithIds.put(R.id.tv_del, 10)
		}
	}
}
