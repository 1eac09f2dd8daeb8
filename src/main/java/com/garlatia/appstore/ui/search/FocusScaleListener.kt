/*
 * Enlarges a search result item on focus by handing each focus change, with a 1.08 scale factor,
 * to FocusAnimations.scaleOnFocus.
 */
package com.garlatia.appstore.ui.search

import android.view.View
import androidx.leanback.widget.Presenter
import app.leanback.listener.OnItemFocusChangeListener
import com.tv.base.widget.FocusAnimations

class FocusScaleListener : OnItemFocusChangeListener {
    override fun onItemSelected(itemView: View, holder: Presenter.ViewHolder?, item: Any?, hasFocus: Boolean, position: Int) {
        FocusAnimations.scaleOnFocus(itemView, hasFocus, 1.08f)
    }
}
