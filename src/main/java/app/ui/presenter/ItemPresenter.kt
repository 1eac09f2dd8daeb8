package app.ui.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.Presenter
import app.binding.TitleSubtitleBinding
import app.leanback.listener.OnItemClickListener
import app.leanback.listener.OnItemKeyListener
import app.main.AboutItem
import com.garlatia.appstore.R

/**
 * Grid adapter of one kind of row, chosen by viewType as in AppPresenterBinder; type 1 is the
 * title/subtitle row of an AboutItem, the only type used so far. The second argument is kept in the
 * callers' form; nothing in the tree says what it switches.
 */
class ItemPresenter(val viewType: Int, val flag: Boolean) : ItemBridgeAdapter() {

    var onItemClickListener: OnItemClickListener? = null

    var onItemKeyListener: OnItemKeyListener? = null

    private val items = ArrayObjectAdapter(TitleSubtitlePresenter())

    init {
        setAdapter(items)
    }

    fun setData(list: List<*>) {
        items.setItems(list, null)
    }

    fun getItem(position: Int): Any? = items.get(position)

    override fun onBind(viewHolder: ViewHolder) {
        viewHolder.itemView.setOnClickListener {
            onItemClickListener?.onItemClicked(it, viewHolder.viewHolder, viewHolder.item, viewHolder.bindingAdapterPosition)
        }
        viewHolder.itemView.setOnKeyListener { v, _, event ->
            onItemKeyListener?.onItemKey(v, viewHolder.viewHolder, viewHolder.item, viewHolder.bindingAdapterPosition, event) ?: false
        }
    }

    /** Shows AboutItem.left as the title and AboutItem.right as the subtitle. */
    private class TitleSubtitlePresenter : Presenter() {
        override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
            val binding = DataBindingUtil.inflate<TitleSubtitleBinding>(
                LayoutInflater.from(parent.context), R.layout.item_about_row, parent, false
            )
            return ViewHolder(binding.root)
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
            val binding = DataBindingUtil.getBinding<TitleSubtitleBinding>(viewHolder.view) ?: return
            binding.setTextPair(item as? AboutItem)
            binding.executePendingBindings()
        }

        override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        }
    }
}
