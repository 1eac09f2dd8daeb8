/*
 * Supplies rows of apps to a leanback search results list: the adapter installs the focus-scale
 * and click listeners at construction, and its presenter inflates one app row binding per view
 * holder and later binds an AppInfo into it.
 */
package com.garlatia.appstore.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.garlatia.appstore.model.AppInfo
import app.binding.AppInfoRowBinding as SearchAppItemBinding
import app.leanback.adapter.BaseItemAdapter

// 搜索结果中应用列表的适配器
class SearchAppsAdapter: BaseItemAdapter(){

    init {
        // Set in init so each adapter instance has both listeners from construction onward.
        onItemFocusChangeListener = FocusScaleListener()
        onItemClickListener = AppItemClickListener()
    }
    // 内部类AppCardPresenter，继承自presenter.BasePresenter，用于定义如何创建和绑定视图holder。
    inner class AppCardPresenter : app.leanback.presenter.BasePresenter() {
        // 仅当 item 为 AppInfo 时进行数据绑定。
        override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
            if (viewHolder is AppCardViewHolder && item is AppInfo) {
                viewHolder.binding.setAppInfo(item)
            }
        }

        // 创建一个新的View And ViewHolder对象
        override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToParent is false so the list, not the inflater, adds the row to its parent.
            val binding = SearchAppItemBinding.inflate(inflater, parent, false)

            return AppCardViewHolder(binding)
        }
    }
    // 集合项的视图持有者，持有该项的 Databinding 对象
    class AppCardViewHolder(val binding: SearchAppItemBinding) : Presenter.ViewHolder(binding.root)

    override fun createPresenter(): app.leanback.presenter.BasePresenter {
        return AppCardPresenter()
    }

}
