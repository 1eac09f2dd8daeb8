package app.market.ui

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * Keys of the screenshot preview ([kind] 0): left and right turn [dialog]'s pager one page, within
 * its pages; the thumbnail strip follows the page.
 */
class PreviewKeyListener(private val dialog: ImagePreviewDialog, private val kind: Int) : DialogInterface.OnKeyListener {
    override fun onKey(d: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        val step = when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> -1
            KeyEvent.KEYCODE_DPAD_RIGHT -> 1
            else -> return false
        }
        // Only the press turns the page; the release is still consumed.
        if (event.action == KeyEvent.ACTION_DOWN) {
            val pager = dialog.binding.pager
            val target = pager.currentItem + step
            val count = pager.adapter?.itemCount ?: 0
            // At the first or last page, or with no adapter (count 0), the page stays.
            if (target in 0 until count) {
                pager.currentItem = target
            }
        }
        // Left and right are consumed even at an edge, so the dialog does not move focus with
        // them.
        return true
    }
}
