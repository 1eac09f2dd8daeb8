/*
 * Copies a fetched hot-page result into the view model, then marks the given tab selected and
 * clears the refresh event.
 */
package app.tabs

import com.garlatia.appstore.model.AppHotResponse
import com.garlatia.appstore.model.TabInfo
import kotlin.jvm.internal.Ref

internal class HotTabApplier(
    private val viewModel: MarketViewModel,
    private val resultRef: Ref.ObjectRef<Any?>,
    private val tabInfo: TabInfo,
) {
    fun apply() {
        // A null element, as left when the fetch throws, gives null hot apps.
        val response = resultRef.element as AppHotResponse?
        viewModel.hotApps = response?.data
        viewModel.selectedTab = tabInfo
        viewModel.refreshEvent.value = null
    }
}
