/*
 * Posts a dismiss-loading event only when loading was shown, and ignores the completion cause.
 */
package app.flow

internal class LoadingDismisser(
    private val showLoading: Boolean,
    private val viewModel: BaseViewModel
) {
    fun dismiss(it: Throwable?) {
        if (showLoading) {
            viewModel.lazyState.dismissLoadingEvent.postValue("")
        }
    }
}
