/*
 * Presents one image per item of the detail screen, where the item is the image URL string,
 * binding it into an inflated IconBinding whose root view carries a FocusToggleListener.
 */
package app.presenter.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import app.binding.IconBinding
import app.focus.FocusToggleListener
import app.presenter.detail.viewholder.ItemDetailImgViewHolder

class DetailImgPresenter : Presenter() {
    override fun onBindViewHolder(
        holder: ViewHolder?,
        item: Any?
    ) {
        val viewHolder = holder as ItemDetailImgViewHolder
        val binding = viewHolder.binding
        binding.setImageUrl(item as String)
        // Flushes the binding now rather than waiting for the next frame.
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup?): ViewHolder {
        val inflater = LayoutInflater.from(parent?.context)
        val binding = IconBinding.inflate(inflater, parent, false)

        val designatedView = binding.root
        val focusChangeListener = FocusToggleListener(2)
        designatedView.onFocusChangeListener = focusChangeListener

        return ItemDetailImgViewHolder(binding, designatedView)
    }

    /**
     * Nothing is released on unbind; the next bind overwrites the URL.
     */
    override fun onUnbindViewHolder(holder: ViewHolder?) {
    }
}
