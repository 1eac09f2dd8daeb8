package app.listener

import android.view.View
import androidx.leanback.widget.Presenter
import app.leanback.listener.OnItemFocusChangeListener
import app.market.ui.ImagePreviewDialog

/**
 * Item focus actions chosen by [kind]; 25: the preview's focused thumbnail turns the pager of
 * [target] (an ImagePreviewDialog) to its page.
 */
class ItemFocusListener(val kind: Int, val target: Any) : OnItemFocusChangeListener {
    override fun onItemSelected(container: View, holder: Presenter.ViewHolder?, item: Any?, selected: Boolean, adapterPosition: Int) {
        // Other kinds do nothing.
        when (kind) {
            25 -> {
                // Only on gaining focus. A position of -1, held while the view leaves, is no page.
                if (selected && adapterPosition >= 0) {
                    (target as ImagePreviewDialog).binding.pager.currentItem = adapterPosition
                }
            }
        }
    }
}
