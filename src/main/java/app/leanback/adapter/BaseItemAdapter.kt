package app.leanback.adapter

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.ItemBridgeAdapter
import app.leanback.listener.OnItemClickListener
import app.leanback.listener.OnItemFocusChangeListener
import app.leanback.presenter.BasePresenter

/**
 * A grid adapter over a list of items, all shown by the presenter that [createPresenter] gives; it
 * reports clicks and focus changes of its items to the listeners.
 */
abstract class BaseItemAdapter : ItemBridgeAdapter() {

    /** Made on first use, once the subclass is set up, and bridged to the grid then. */
    private val items by lazy { ArrayObjectAdapter(createPresenter()).also { setAdapter(it) } }

    var onItemClickListener: OnItemClickListener? = null

    var onItemFocusChangeListener: OnItemFocusChangeListener? = null

    /**
     * Called once, on the first use of the items.
     */
    abstract fun createPresenter(): BasePresenter

    /** Replaces the items; with [diff], only the changed items are rebound. */
    fun setItems(list: List<*>?, diff: DiffCallback<*>?) {
        // Null clears the list.
        items.setItems(list ?: emptyList<Any>(), diff)
    }

    fun setData(list: List<*>?) {
        setItems(list, null)
    }

    /** The item at [position], or null outside the list. */
    fun getItem(position: Int): Any? = if (position in 0 until items.size()) items.get(position) else null

    /**
     * Listeners are set once per created view and read the item and position when the event comes,
     * so recycled views report their current item.
     */
    override fun onCreate(viewHolder: ViewHolder) {
        super.onCreate(viewHolder)
        val view = viewHolder.itemView
        view.setOnClickListener {
            // bindingAdapterPosition is -1 (NO_POSITION) while the view is being removed.
            onItemClickListener?.onItemClicked(view, viewHolder.viewHolder, viewHolder.item, viewHolder.bindingAdapterPosition)
        }
        // This replaces any focus listener set on the item view.
        view.setOnFocusChangeListener { _, hasFocus ->
            onItemFocusChangeListener?.onItemSelected(view, viewHolder.viewHolder, viewHolder.item, hasFocus, viewHolder.bindingAdapterPosition)
        }
    }
}
