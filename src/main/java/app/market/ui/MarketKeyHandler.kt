/*
 * Steers D-pad focus on the market home page, reloads tabs on retry, and moves the pager to match
 * the selected tab. Every direction it handles consumes the key, and only an unknown direction
 * returns false.
 */
package app.market.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.leanback.widget.Presenter
import app.focus.KeyListener
import app.main.MainFragment
import app.leanback.listener.OnItemFocusChangeListener
import app.tab.SelectionListener
import com.garlatia.appstore.ui.AppMarketActivity
import com.tv.base.widget.FocusAnimations

/**
 * 市场首页按键处理、重新加载和 Tab 选中监听
 */
class MarketKeyHandler(private val activity: AppMarketActivity) : KeyListener, OnItemFocusChangeListener, SelectionListener {

    /**
     * direction picks the way that leaves the current view: 0 and 2 stay inside the page, 3 goes to
     * the header and 1 goes to the side view.
     */
    override fun onFocusOut(direction: Int, view: View): Boolean {
        // Direction 0 never moves focus. It only shakes the view.
        if (direction == 0) {
            FocusAnimations.shakeHorizontally(view)
            return true
        }
        if (direction == 2) {
            val adapter = activity.pagerAdapter
            val fragment: Fragment? = if (adapter != null) {
                val itemId = activity.binding.pagerView.currentItem.toLong()
                try {
                    // The page fragment is found by "f" plus the pager's current item. Any lookup
                    // error counts as no fragment.
                    activity.supportFragmentManager.findFragmentByTag("f$itemId")
                } catch (e: Throwable) {
                    null
                }
            } else {
                null
            }
            var mainFragment = fragment as? MainFragment
            // Focus goes to the first target that applies: the fragment's list if the fragment is
            // resumed and the list has children, otherwise its error action when the state view
            // shows failure, otherwise a shake.
            if (mainFragment != null) {
                if (mainFragment.isResumed()) {
                    val grid = mainFragment.binding.listView
                    if (grid.childCount > 0) {
                        grid.requestFocus()
                        return true
                    }
                }
                if (mainFragment.binding.stateView.isShowFail()) {
                    mainFragment.binding.stateView.tvErrorAction1.requestFocus()
                    return true
                }
            }
            FocusAnimations.shakeHorizontally(view)
            return true
        }
        if (direction == 3) {
            activity.binding.headerView.requestFocus()
            return true
        }
        if (direction == 1) {
            activity.binding.footerView.requestFocus()
            return true
        }
        return false
    }

    /**
     * Never intercepts a key.
     */
    override fun interceptKey(keyCode: Int): Boolean {
        return false
    }

    /**
     * manual is passed straight to loadTabs.
     */
    override fun onRetry(manual: Boolean) {
        activity.viewModel.loadTabs(manual)
    }

    override fun onItemSelected(container: View, holder: Presenter.ViewHolder?, item: Any?, selected: Boolean, adapterPosition: Int) {
        activity.binding.gridView.setClearSelected(false)
        // false switches the page with no scroll animation.
        activity.binding.pagerView.setCurrentItem(adapterPosition, false)
    }
}
