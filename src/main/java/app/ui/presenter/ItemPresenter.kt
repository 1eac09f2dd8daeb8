package app.ui.presenter

import app.leanback.adapter.BaseItemAdapter
import app.leanback.listener.OnItemKeyListener
import app.leanback.presenter.BasePresenter

/**
 * Grid adapter of one kind of row, shown by AppPresenterBinder as [viewType] (1 the title/subtitle
 * row of an AboutItem); item keys go to [onItemKeyListener]. [flag] is not read.
 */
class ItemPresenter(val viewType: Int, val flag: Boolean) : BaseItemAdapter() {

    /**
     * Read when a key arrives, so it may be set after the items are bound.
     */
    var onItemKeyListener: OnItemKeyListener? = null

    override fun createPresenter(): BasePresenter = AppPresenterBinder(this, viewType)

    override fun onBind(viewHolder: ViewHolder) {
        super.onBind(viewHolder)
        // With no listener, false lets the key go on to normal focus handling.
        viewHolder.itemView.setOnKeyListener { v, _, event ->
            onItemKeyListener?.onItemKey(v, viewHolder.viewHolder, viewHolder.item, viewHolder.bindingAdapterPosition, event) ?: false
        }
    }
}
