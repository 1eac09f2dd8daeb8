package app.leanback.adapter

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.Presenter
import app.leanback.listener.OnItemClickListener
import listener.OnItemFocusChangedListener

/**
 * Grid adapter over one list of items shown by the presenter of [createPresenter]; item clicks and
 * focus changes go to the listeners set here.
 */
abstract class BaseItemAdapter : ItemBridgeAdapter() {

    private var onItemClickListener: OnItemClickListener? = null

    private var onItemFocusChangedListener: OnItemFocusChangedListener? = null

    private val items by lazy { ArrayObjectAdapter(createPresenter()).also { setAdapter(it) } }

    abstract fun createPresenter(): Presenter

    /** Shows [list] in place of the items shown so far; null shows none. */
    fun setData(list: List<*>?) {
        items.setItems(list.orEmpty(), null)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun setOnItemFocusChangedListener(listener: OnItemFocusChangedListener?) {
        onItemFocusChangedListener = listener
    }

    override fun onBind(viewHolder: ViewHolder) {
        viewHolder.itemView.setOnClickListener {
            onItemClickListener?.onItemClicked(it, viewHolder.viewHolder, viewHolder.item, viewHolder.bindingAdapterPosition)
        }
        viewHolder.itemView.setOnFocusChangeListener { v, hasFocus ->
            onItemFocusChangedListener?.onItemFocusChanged(v, viewHolder.viewHolder, viewHolder.item, hasFocus, viewHolder.bindingAdapterPosition)
        }
    }
}
