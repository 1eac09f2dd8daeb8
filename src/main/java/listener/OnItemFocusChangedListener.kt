package listener

import android.view.View
import androidx.leanback.widget.Presenter

/** Told when an item view of an adapter gains or loses focus. */
interface OnItemFocusChangedListener {
    fun onItemFocusChanged(itemView: View, holder: Presenter.ViewHolder?, item: Any?, hasFocus: Boolean, position: Int)
}
