package presenter

import androidx.leanback.widget.Presenter

/** Presenter whose views keep nothing to release on unbind. */
abstract class BasePresenter : Presenter() {
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }
}
