package app.main

import com.garlatia.appstore.model.AppInfo

/**
 * A page's global download listener: an app whose download or install state changed reaches
 * [onChanged] while the page is shown.
 */
class AppChangeCallback(
    private val fragment: MainFragment,
    private val onChanged: (AppInfo) -> Unit
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        // Non-AppInfo items, and events while the page is not resumed, are dropped, not queued.
        if (item is AppInfo && fragment.isResumed) {
            onChanged(item)
        }
    }
}
