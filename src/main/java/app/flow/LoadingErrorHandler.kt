/*
 * Two flow-stage handlers. One reports a failed load to the view model's lazy state and then runs
 * an error callback. The other hides the loading indicator and then runs a finishing block with
 * its scope.
 */
package app.flow

import android.util.Log
import com.tv.base.data.ResponseCodes
import com.tv.base.data.ResponseThrowable
import kotlinx.coroutines.CoroutineScope

internal class LoadingErrorHandler(
    private val showLoadingError: Boolean,
    private val viewModel: BaseViewModel,
    private val errorBlock: suspend (Any?) -> Any?
) {
    suspend fun handle(e: Throwable) {
        if (showLoadingError) {
            // Any throwable except a ResponseThrowable carrying the empty-response code counts as
            // a real failure; only that code posts failDataEvent.
            if (e !is ResponseThrowable || e.code != ResponseCodes.RESPONSE_EMPTY) {
                viewModel.lazyState.failInfoEvent.postValue("页面加载失败")
            } else {
                viewModel.lazyState.failDataEvent.postValue("")
            }
        }
        // Runs with null whether or not an event was posted.
        errorBlock(null)
        Log.w("BaseViewModel", "launchWithLoadingGetResponseFlow: ${e.message}", e)
    }
}

internal class LoadingFinishHandler(
    private val showLoading: Boolean,
    private val viewModel: BaseViewModel,
    private val block: suspend (CoroutineScope) -> Any?,
    private val scope: CoroutineScope
) {
    suspend fun handle() {
        if (showLoading) {
            viewModel.lazyState.dismissLoadingEvent.postValue("")
        }
        block(scope)
    }
}
