package app.flow

import kotlinx.coroutines.flow.FlowCollector

internal class SuccessLogger(
    private val logEnabled: Boolean,
    private val viewModel: BaseViewModel
) {
    /**
     * Despite the name, this shows the loading UI when the flow starts.
     */
    suspend fun log(it: FlowCollector<*>) {
        if (logEnabled) {
            viewModel.lazyState.showLoadingEvent.postValue("")
        }
    }
}
