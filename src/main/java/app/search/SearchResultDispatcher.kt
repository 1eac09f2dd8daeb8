/*
 * Routes a value by kind. Kinds 0 and 1 show a list in the search activity's grid, creating and
 * attaching the adapter on first use, and ignore a null or empty list. Any other kind treats the
 * value as update info for the about screen and rewrites the right-hand text of its first row.
 */
package app.search

import android.view.View
import com.garlatia.appstore.ui.search.SearchAppsAdapter
import app.main.AboutFragment
import app.main.AboutItem
import com.garlatia.appstore.ui.search.SearchActivity
import com.garlatia.appstore.update.model.LauncherUpdateInfo

class SearchResultDispatcher(private val kind: Int, private val target: Any) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val list = it as List<Any>?
                if (list.isNullOrEmpty()) return
                val activity = target as SearchActivity
                if (activity.adapter == null) {
                    activity.adapter =  SearchAppsAdapter()
                    activity.binding.searchGrid.setAdapter(activity.adapter)
                }
                // Kind 0 shows at most 12 items, so 15 items become the first 12; kind 1 also
                // hides the tip line and shows the whole list.
                val data = if (list.size > 12) list.subList(0, 12) else list
                activity.adapter?.setData(data)
            }
            1 -> {
                val list = it as List<Any>?
                if (list.isNullOrEmpty()) return
                val activity = target as SearchActivity
                activity.binding.tipLayout.visibility = View.GONE
                if (activity.adapter == null) {
                    activity.adapter =  SearchAppsAdapter()
                    activity.binding.searchGrid.setAdapter(activity.adapter)
                }
                activity.adapter?.setData(list)
            }
            else -> {
                val info = it as LauncherUpdateInfo?
                val fragment = target as AboutFragment
                fragment.updateInfo = info
                val adapter = fragment.adapter
                // Null info counts as no update, so row 0 gets the up-to-date text.
                if (info?.haveUpdate() == true) {
                    (adapter.getItem(0) as AboutItem).right = "发现新版本"
                } else {
                    (adapter.getItem(0) as AboutItem).right = "已经是最新版本"
                }
                adapter.notifyItemChanged(0);
            }
        }
    }
}
