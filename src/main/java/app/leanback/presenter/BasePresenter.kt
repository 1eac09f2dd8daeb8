package app.leanback.presenter

import androidx.leanback.widget.Presenter

/** A presenter whose holders need nothing released when unbound. */
abstract class BasePresenter : Presenter() {
    /**
     * Presenter declares this abstract; subclasses override it when a holder must release
     * something.
     */
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }
}
