/*
 * Drives a network-error view that switches between loading, retry and error states. Each setter
 * ORs in its own bit: loading 0x1, showRetry 0x2, enabled 0x4, requestRefresh 0x8,
 * networkUnavailable 0x10, errorTip 0x20. invalidateAll sets 0x40. executeBindings snapshots the
 * bits and the values, then updates each view group only when its bit or 0x40 is set, so a single
 * change touches only the views it affects.
 */
package app.ui.binding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.tv.base.R
import com.tv.base.widget.LoadingView

/**
 * custom binding class for NetworkError layout
 */
class NetworkErrorBinding : ViewDataBinding {
	/**
	 * Starts with every bit set, so a bind is pending before the first executeBindings.
	 */
	var dirtyFlags: Long = -1L

	var loading: Boolean = false
		set(loading) {
			field = loading
			synchronized(this) {
				dirtyFlags = dirtyFlags or 1L
			}
			notifyPropertyChanged(20)
			requestRebind()
		}

	var showRetry: Boolean = false
		set(showRetry) {
			field = showRetry
			synchronized(this) {
				dirtyFlags = dirtyFlags or 2
			}
			notifyPropertyChanged(19)
			requestRebind()
		}

	var networkUnavailable: Boolean = false
		set(networkUnavailable) {
			field = networkUnavailable
			synchronized(this) {
				dirtyFlags = dirtyFlags or 16
			}
			notifyPropertyChanged(15)
			requestRebind()
		}

	var errorTip: String? = null
		set(value) {
			field = value
			synchronized(this) {
				dirtyFlags = dirtyFlags or 0x20L
			}
			notifyPropertyChanged(9)
			requestRebind()
		}

	/**
	 * Sends no property notification. Its bit only makes the next bind set the button visible
	 * again.
	 */
	var enabled: Boolean = false
		set(enabled) {
			field = enabled
			synchronized(this) {
				dirtyFlags = dirtyFlags or 0x4L
			}
			requestRebind()
		}

	val actionButton: Button
	val iconView: ImageView
	val retryLayout: LinearLayout
	val loadingLayout: LinearLayout
	val loadingView: LoadingView
	val subtitleView: TextView
	val errorTipView: TextView

	/**
	 * Maps seven tagged views. The index-to-view order here must match the layout's binding
	 * indices.
	 */
	constructor(views: Array<View>) : super(null, views[0], 0) {
		val bindings: Array<Any?> = ViewDataBinding.mapBindings(null, views, 7, null, null)

		actionButton = bindings[6] as Button
		actionButton.tag = null

		iconView = bindings[4] as ImageView
		iconView.tag = null

		retryLayout = bindings[3] as LinearLayout
		retryLayout.tag = null

		loadingLayout = bindings[0] as LinearLayout
		loadingLayout.tag = null

		subtitleView = bindings[2] as TextView
		subtitleView.tag = null

		errorTipView = bindings[5] as TextView
		errorTipView.tag = null

		loadingView = bindings[1] as LoadingView
		loadingView.tag = null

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
			// A value of 64 (0x40) alone marks everything, so every view group is refreshed.
			dirtyFlags = 64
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

		val showLoading = this.loading
		val showRetry = this.showRetry
		val networkUnavailable = this.networkUnavailable
		val errorTip = this.errorTip

		val dirtyLoading = (dirtyFlags and 0x41L) != 0L
		var loadingVisible = 0
		if (dirtyLoading) {
			if ((dirtyFlags and 0x41L) != 0L) {
				dirtyFlags = dirtyFlags or (if (showLoading) 0x40000L else 0x20000L)
			}
			loadingVisible = if (showLoading) 0 else View.GONE
		}

		var retryVisible = 0
		val dirtyRetry = (dirtyFlags and 0x42L) != 0L
		if (dirtyRetry) {
			if ((dirtyFlags and 0x42L) != 0L) {
				dirtyFlags = dirtyFlags or (if (showRetry) 0x4000L else 0x2000L)
			}
			retryVisible = if (showRetry) 0 else View.GONE
		}

		if ((dirtyFlags and 0x44L) != 0L) {
			if ((dirtyFlags and 0x44L) != 0L) {
				dirtyFlags = dirtyFlags or 0x800L
			}
		}

		var btnText: String? = null
		var icon: Drawable? = null

		// 0x70 covers networkUnavailable, errorTip and invalidateAll, which are the inputs to the
		// error tip text.
		val dirtyNetworkUnavailable = (dirtyFlags and 0x70L) != 0L

		if (dirtyNetworkUnavailable) {
			if ((dirtyFlags and 0x50) != 0L) {
				dirtyFlags = dirtyFlags or (if (networkUnavailable) 0x500L else 0x280L)
			}

			if ((dirtyFlags and 0x70L) != 0L) {
				dirtyFlags = dirtyFlags or (if (networkUnavailable) 0x10000L else 0x8000L)
			}

			// The button text and icon depend only on networkUnavailable (mask 0x50). When only
			// errorTip changed they stay null, and the 0x50 check further down skips applying
			// them.
			btnText = if ((dirtyFlags and 0x50) != 0L) {
				if (networkUnavailable) actionButton.resources.getString(R.string.network_set)
				else actionButton.resources.getString(R.string.refresh)
			} else {
				null
			}

			icon = if ((dirtyFlags and 0x50) != 0L) {
				if (networkUnavailable) AppCompatResources.getDrawable(iconView.context, com.lib.skin.R.drawable.ic_no_network)
				else AppCompatResources.getDrawable(iconView.context, com.lib.skin.R.drawable.ic_data_fail)
			} else {
				null
			}
		}

		var textAppearanceRes = 0
		var buttonTextAppearanceRes = 0
		var buttonBackgroundRes = 0

		// Text appearances and the button background are applied only on a full rebind.
		if ((dirtyFlags and 0x40L) != 0L) {
			textAppearanceRes = com.lib.skin.R.style.pageSubTitleTextAppearance
			buttonTextAppearanceRes = com.lib.skin.R.style.btnTextAppearance
			buttonBackgroundRes = com.lib.skin.R.drawable.slt_bg_btn
		}

		var errorTipText: String? = null
		if ((dirtyFlags and 0x70L) != 0L) {
			// Being offline overrides the custom tip. Example: networkUnavailable true with
			// errorTip "x" shows the network_error_tip string instead of "x".
			errorTipText = if (networkUnavailable) errorTipView.resources.getString(com.tv.base.R.string.network_error_tip) else errorTip
		}

		if ((dirtyFlags and 0x40L) != 0L) {
			actionButton.apply {
				this.setBackgroundResource(buttonBackgroundRes)
				this.setTextAppearance(buttonTextAppearanceRes)
			}
			subtitleView.setTextAppearance(textAppearanceRes)
			errorTipView.setTextAppearance(textAppearanceRes)
		}

		if ((dirtyFlags and 0x50) != 0L) {
			TextViewBindingAdapter.setText(actionButton, btnText)
			iconView.setImageDrawable(icon)
		}

		// Bit 0x4 comes from enabled; the button is shown either way.
		if ((dirtyFlags and 0x44) != 0L) {
			actionButton.visibility = View.VISIBLE
		}

		if ((dirtyFlags and 0x42) != 0L) {
			retryLayout.visibility = retryVisible
		}

		if ((dirtyFlags and 0x41) != 0L) {
			loadingLayout.visibility = loadingVisible

			// The spinner's show/hide is kept in step with the visibility of its container.
			loadingView.apply {
				if (showLoading) {
					showLoading()
				} else {
					hideLoading()
				}
			}
		}

		// requestRefresh and full rebinds clear the subtitle text.
		if ((dirtyFlags and 0x48) != 0L) {
			TextViewBindingAdapter.setText(subtitleView, null)
		}

		if ((dirtyFlags and 0x70L) != 0L) {
			TextViewBindingAdapter.setText(errorTipView, errorTipText)
		}
	}

	/**
	 * Sets bit 0x8, so the next executeBindings clears the subtitle.
	 */
	fun requestRefresh() {
		synchronized(this) {
			dirtyFlags = dirtyFlags or 8L
		}
		notifyPropertyChanged(14)
		requestRebind()
	}
}
