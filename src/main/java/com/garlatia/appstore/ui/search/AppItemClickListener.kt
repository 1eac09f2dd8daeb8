package com.garlatia.appstore.ui.search

import android.util.Log
import android.view.View
import androidx.leanback.widget.Presenter
import app.leanback.listener.OnItemClickListener
import com.garlatia.appstore.model.AppInfo
import ext.startActivityByIntent

class AppItemClickListener : OnItemClickListener {
    override fun onItemClicked(itemView: View, holder: Presenter.ViewHolder?, item: Any?, position: Int) {
        // Clicks on items that are not AppInfo do nothing.
        if (item is AppInfo) {
            // 获取上下文以便后续使用
            val context = itemView.context

            // 启动应用详情页，捕获 Throwable 以便任何错误都只记录日志
            try {
                context.startActivityByIntent {
                    setClassName(context, "com.garlatia.appstore.ui.AppDetailsActivity")
                    // The details screen receives the item id under the key "dataId", so any
                    // reader of this extra must use the same key.
                    putExtra("dataId", item.id)
                }
            } catch (e: Throwable) {
                Log.w("ContextExt", "startActivityByType", e)
            }
        }
    }

}
