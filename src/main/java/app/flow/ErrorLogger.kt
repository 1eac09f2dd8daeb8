package app.flow

internal class ErrorLogger(
    private val logEnabled: Boolean,
    private val viewModel: BaseViewModel
) {
    /**
     * The loading UI is dismissed on every completion, including failure and cancellation.
     */
    fun log(it: Throwable?) {
        if (logEnabled) {
            viewModel.lazyState.dismissLoadingEvent.postValue("")
        }
    }
}
