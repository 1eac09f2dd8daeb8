package app.leanback.listener

import android.view.KeyEvent
import android.view.View
import androidx.leanback.widget.Presenter

/** Told of the keys pressed on an item view of an adapter; true consumes the key. */
interface OnItemKeyListener {
    /**
     * By default no key is consumed, so implementors override only when needed.
     */
    fun onItemKey(container: View, viewHolder: Presenter.ViewHolder?, item: Any?, position: Int, event: KeyEvent): Boolean = false
}
