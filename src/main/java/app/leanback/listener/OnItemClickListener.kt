package app.leanback.listener

import android.view.View
import androidx.leanback.widget.Presenter

/** Told when an item of a BaseItemAdapter is clicked. */
interface OnItemClickListener {
    fun onItemClicked(container: View, viewHolder: Presenter.ViewHolder?, item: Any?, position: Int)
}
