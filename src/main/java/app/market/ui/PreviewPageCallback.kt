package app.market.ui

import androidx.viewpager2.widget.ViewPager2

/**
 * A page callback, its action chosen by [kind]; 2: the page shown in [target]'s pager (an
 * ImagePreviewDialog) becomes its selected index and selects the matching thumbnail.
 */
class PreviewPageCallback(val kind: Int, val target: Any) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Other kinds do nothing.
        when (kind) {
            2 -> {
                val dialog = target as ImagePreviewDialog
                dialog.selectedIndex = position
                // The thumbnail strip follows the shown page whether a key or a swipe turned it.
                dialog.binding.gridView.setSelectedPosition(position)
            }
        }
    }
}
