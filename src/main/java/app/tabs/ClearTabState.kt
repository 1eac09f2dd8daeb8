/*
 * Resets the market view model's hot apps, selected tab and refresh event to null.
 */
package app.tabs

internal class ClearTabState(
    private val viewModel: MarketViewModel,
) {
    fun clear() {
        viewModel.hotApps = null
        viewModel.selectedTab = null
        viewModel.refreshEvent.value = null
    }
}
