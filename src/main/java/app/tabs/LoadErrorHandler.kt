/*
 * Posts a load failure to the view model's lazy state unless silent is set.
 */
package app.tabs

import com.tv.base.data.ResponseCodes
import com.tv.base.data.ResponseThrowable

internal class LoadErrorHandler(
    private val silent: Boolean,
    private val viewModel: MarketViewModel,
) {
    suspend fun handle(error: Throwable) {
        if (!silent) {
            // An empty-response ResponseThrowable, such as the one TabLoadAction throws for no
            // tabs, goes to failDataEvent; any other error posts a fixed message.
            if (error is ResponseThrowable && error.code == ResponseCodes.RESPONSE_EMPTY) {
                viewModel.lazyState.failDataEvent.postValue("")
            } else {
                viewModel.lazyState.failInfoEvent.postValue("\u9875\u9762\u52a0\u8f7d\u5931\u8d25")
            }
        }
    }
}
