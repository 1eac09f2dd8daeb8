package app.adapter

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.Presenter
import app.leanback.listener.OnItemFocusChangeListener
import com.garlatia.appstore.R

/**
 * The preview's strip of screenshot thumbnails (image URLs); focus changes of its items go to the
 * listener. The two arguments are kept in the callers' form, like ItemPresenter's; nothing in the
 * tree says what they switch.
 */
class ThumbnailAdapter(val viewType: Int, val flag: Boolean) : ItemBridgeAdapter() {

    private var onItemFocusChangeListener: OnItemFocusChangeListener? = null

    private val items = ArrayObjectAdapter(ThumbnailPresenter())

    init {
        setAdapter(items)
    }

    fun setOnItemFocusChangeListener(listener: OnItemFocusChangeListener?) {
        onItemFocusChangeListener = listener
    }

    fun setData(list: List<*>) {
        items.setItems(list, null)
    }

    override fun onCreate(viewHolder: ViewHolder) {
        val view = viewHolder.itemView
        view.setOnFocusChangeListener { _, hasFocus ->
            onItemFocusChangeListener?.onItemSelected(view, viewHolder.viewHolder, viewHolder.item, hasFocus, viewHolder.bindingAdapterPosition)
        }
    }

    /** A focusable thumbnail framed by the button background while it has focus. */
    private class ThumbnailPresenter : Presenter() {
        override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
            val metrics = parent.resources.displayMetrics
            fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics).toInt()
            val image = ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(dp(160f), dp(90f))
                setPadding(dp(4f), dp(4f), dp(4f), dp(4f))
                setBackgroundResource(R.drawable.slt_bg_btn)
                scaleType = ImageView.ScaleType.CENTER_CROP
                isFocusable = true
            }
            return ViewHolder(image)
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
            com.bumptech.glide.d_2.B0(viewHolder.view as ImageView, item as String?, R.dimen.d_12)
        }

        override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        }
    }
}
