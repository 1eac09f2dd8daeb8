package app.market.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.leanback.widget.Presenter
import app.binding.MainContentBinding
import app.binding.StateGridBaseBinding
import app.focus.KeyListener
import app.main.MainFragment
import app.leanback.listener.OnItemFocusChangeListener
import app.tab.SelectionListener
import app.tabs.MarketViewModel
import com.garlatia.appstore.ui.AppMarketActivity
import com.tv.base.widget.FocusAnimations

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
            FocusAnimations.shakeHorizontally(view2)
            return true
        }
        if (i == 2) {
            val adapter = activity.pagerAdapter
            val fragment: Fragment? = if (adapter != null) {
                // The current pager position is used as the item id to find the fragment on
                // screen; a failed lookup counts as no fragment.
                val itemId = (activity.binding as MainContentBinding).pagerView.currentItem.toLong()
                try {
                    activity.supportFragmentManager.findFragmentByTag("f$itemId")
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
                    val math = (mainFragment.binding as StateGridBaseBinding).listView.getChildCount()
                    val grid = (mainFragment.binding as StateGridBaseBinding).listView
                    if (math > 0) {
                        grid.requestFocus()
                        return true
                    }
                }
                if ((mainFragment.binding as StateGridBaseBinding).stateView.isShowFail()) {
                    (mainFragment.binding as StateGridBaseBinding).stateView.tvErrorAction1.requestFocus()
                    return true
                }
            }
            // With no focusable target, the view itself is handled and true is returned, so focus
            // does not leave the page.
            FocusAnimations.shakeHorizontally(view)
            return true
        }
        if (i == 3) {
            (activity.binding as MainContentBinding).headerView.requestFocus()
            return true
        }
        if (i == 1) {
            (activity.binding as MainContentBinding).footerView.requestFocus()
            return true
        }
        return false
    }

    override fun interceptKey(i: Int): Boolean {
        // No key is intercepted; every key goes on to normal handling.
        return false
    }

    override fun onRetry(z: Boolean) {
        (activity.viewModel as MarketViewModel).loadTabs(z)
    }

    override fun onItemSelected(container: View, holder: Presenter.ViewHolder?, item: Any?, selected: Boolean, adapterPosition: Int) {
        (activity.binding as MainContentBinding).gridView.setClearSelected(false)
        (activity.binding as MainContentBinding).pagerView.setCurrentItem(adapterPosition, false)
    }
}
