package app.leanback.listener

import android.view.View
import androidx.leanback.widget.Presenter

/** Told when an item of a BaseItemAdapter gains ([selected] true) or loses focus. */
interface OnItemFocusChangeListener {
    /**
     * adapterPosition is -1 while the view has no binding position.
     */
    fun onItemSelected(container: View, holder: Presenter.ViewHolder?, item: Any?, selected: Boolean, adapterPosition: Int)
}
