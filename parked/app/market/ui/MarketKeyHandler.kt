package app.market.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.leanback.widget.v0_2
import app.binding.MainContentBinding
import app.binding.StateGridBaseBinding
import app.focus.KeyListener
import app.main.MainFragment
import app.leanback.listener.OnItemFocusChangeListener
import app.tab.SelectionListener
import app.tabs.MarketViewModel
import com.garlatia.appstore.ui.AppMarketActivity

/**
 * 市场首页按键处理、重新加载和 Tab 选中监听
 */
class MarketKeyHandler(private val activity: AppMarketActivity) : KeyListener, OnItemFocusChangeListener, SelectionListener {

    /**
     * i picks the direction that leaves the current view: 0 and 2 stay inside the page, 3 goes to
     * the header and 1 goes to the side view.
     */
    override fun onFocusOut(i: Int, view: View): Boolean {
        if (i == 0) {
            val view2 = view
            com.bumptech.glide.g_2.r0(view2)
            return true
        }
        if (i == 2) {
            val adapter = activity.pagerAdapter
            val fragment: Fragment? = if (adapter != null) {
                // The current pager position is used as the item id to find the fragment on
                // screen; a failed lookup counts as no fragment.
                val itemId = (activity.getBinding() as MainContentBinding).viewPager.currentItem.toLong()
                try {
                    adapter.c.d(itemId, null)
                } catch (e: Throwable) {
                    null
                }
            } else {
                null
            }
            var mainFragment = fragment as? MainFragment
            if (mainFragment != null) {
                // The grid gets focus only when the fragment is resumed and has laid out at least
                // one child; otherwise the focus goes to the error action if the fail state is
                // showing.
                if (mainFragment.isResumed()) {
                    val math = (mainFragment.getBinding() as StateGridBaseBinding).gridView.getChildCount()
                    val grid = (mainFragment.getBinding() as StateGridBaseBinding).gridView
                    if (math > 0) {
                        grid.requestFocus()
                        return true
                    }
                }
                if ((mainFragment.getBinding() as StateGridBaseBinding).stateLayout.isShowFail()) {
                    (mainFragment.getBinding() as StateGridBaseBinding).stateLayout.getTvErrorAction1().requestFocus()
                    return true
                }
            }
            // With no focusable target, the view itself is handled and true is returned, so focus
            // does not leave the page.
            com.bumptech.glide.g_2.r0(view)
            return true
        }
        if (i == 3) {
            (activity.getBinding() as MainContentBinding).headerView.requestFocus()
            return true
        }
        if (i == 1) {
            (activity.getBinding() as MainContentBinding).sideView.requestFocus()
            return true
        }
        return false
    }

    override fun interceptKey(i: Int): Boolean {
        // No key is intercepted; every key goes on to normal handling.
        return false
    }

    override fun onRetry(z: Boolean) {
        (activity.getViewModel() as MarketViewModel).loadTabs(z)
    }

    override fun onItemSelected(container: View, holder: v0_2?, item: Any?, selected: Boolean, adapterPosition: Int) {
        (activity.getBinding() as MainContentBinding).tabBar.setClearSelected(false)
        (activity.getBinding() as MainContentBinding).viewPager.setCurrentItem(adapterPosition, false)
    }
}
