/*
 * Tells the leanback adapter how to match rows when AppInfo lists are replaced.
 */
package app.main

import androidx.leanback.widget.DiffCallback
import com.garlatia.appstore.model.AppInfo

class AppInfoDiffCallback : DiffCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Same item means the four shown fields match. Any pair that is not two AppInfo objects
        // counts as different, so it is removed and re-added.
        if (oldItem is AppInfo && newItem is AppInfo) {
            return oldItem.bgUrl == newItem.bgUrl && oldItem.icon == newItem.icon && oldItem.name == newItem.name && oldItem.id == newItem.id
        }

        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is AppInfo && newItem is AppInfo) {
            // Uses AppInfo's equals, which can cover more than the four fields checked above.
            return oldItem == newItem
        }

        return false
    }
}
