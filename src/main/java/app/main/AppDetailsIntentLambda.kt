/*
 * Fills a caller-supplied Intent in place so it opens the app details screen for one AppInfo,
 * storing the app's id in the "dataId" extra. The caller keeps and launches the intent.
 */
package app.main

import android.content.Context
import android.content.Intent
import com.garlatia.appstore.model.AppInfo

class AppDetailsIntentLambda
constructor(val context: Context,
            val appInfo: Any?, val caseId: Int)
    : (Intent) -> Unit {
    // All variants build the same details intent
    override fun invoke(intent: Intent) {
        when (this.caseId) {
            0 -> {
                // The cast throws if appInfo is null or not an AppInfo. The same holds in every
                // branch, whatever caseId is.
                val info = appInfo as AppInfo

                intent.setClassName(context, "com.garlatia.appstore.ui.AppDetailsActivity")
                intent.putExtra("dataId", info.id)
            }

            1 -> {
                val info = appInfo as AppInfo

                intent.setClassName(context, "com.garlatia.appstore.ui.AppDetailsActivity")
                intent.putExtra("dataId", info.id)
            }

            else -> {
                val info = appInfo as AppInfo
                intent.setClassName(context, "com.garlatia.appstore.ui.AppDetailsActivity")
                intent.putExtra("dataId", info.id)
            }
        }
    }
}
