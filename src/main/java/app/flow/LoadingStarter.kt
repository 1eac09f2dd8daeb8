package app.flow

import kotlinx.coroutines.flow.FlowCollector

/**
 * Only showLoading decides whether loading shows; the collector is never read.
 */
internal class LoadingStarter(
    private val showLoading: Boolean,
    private val viewModel: BaseViewModel
) {
    /**
     * Shows the loading UI when the flow starts.
     */
    suspend fun show(it: FlowCollector<*>) {
        if (showLoading) {
            viewModel.lazyState.showLoadingEvent.postValue("")
        }
    }
}
