/*
 * Toolbar click handler. Type 0 opens SearchActivity, and any other type shows the About dialog.
 */
package app.market.ui

import android.content.Intent
import android.util.Log
import android.view.View
import app.main.AboutFragment
import app.logging.AppLogger
import com.garlatia.appstore.ui.AppMarketActivity
import com.garlatia.appstore.ui.search.SearchActivity

/**
 * 首页点击监听：type 为 0 时打开搜索页，其余显示关于弹窗
 */
class ToolbarClickListener(
    private val activity: AppMarketActivity,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            // 跳转到 SearchActivity
            0 -> {
                try {
                    try {
                        // An explicit class intent. Any Throwable from starting it is logged as a
                        // warning, so the click cannot crash the activity.
                        val intent = Intent()
                        intent.setClass(activity, SearchActivity::class.java)
                        activity.startActivity(intent)
                    } catch (e: Throwable) {
                        Log.w("ContextExt", "startActivityByIntent", e)
                    }
                } catch (e: Throwable) {
                    Log.w("ContextExt", "startActivityByType", e)
                }
            }
            // 显示 AboutFragment，已存在则复用
            else -> {
                // Reuses the fragment tagged "AboutDialog" when one exists, and checks isAdded so
                // repeated clicks show no second copy.
                val fragment = activity.supportFragmentManager.findFragmentByTag("AboutDialog") as? AboutFragment
                    ?: run {
                        AppLogger.logError("AndroidAutoSize", "NO CACHE")
                        AboutFragment()
                    }
                if (!fragment.isAdded) {
                    fragment.show(activity.supportFragmentManager, "AboutDialog")
                }
            }
        }
    }
}
