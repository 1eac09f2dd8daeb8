/*
 * Builds a one-request flow that emits the response, shows loading at the start and dismisses it
 * at completion, and passes results through the transform block into the target. Errors reaching
 * catch go to LoadingErrorHandler, which receives showLoading as its error-display flag and
 * emptyDataBlock as its callback.
 */
package app.flow

import com.tv.base.data.IBaseResponse
import com.tv.base.extend.asResponse
import com.tv.base.extend.operateResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal class ResponseFlowLauncher(
    private val viewModel: BaseViewModel,
    private val showLoading: Boolean,
    private val requestBlock: suspend () -> IBaseResponse<*>?,
    private val transformBlock: ForwardingBlock,
    private val emptyDataBlock: suspend (Any?) -> Any?,
    private val target: FlowCollector<Any?>
) {
    suspend fun launch() {
        // onCompletion sits upstream of catch, so loading is dismissed with the failure cause even
        // when the request throws.
        flow<IBaseResponse<Any?>> { collectResponse(requestBlock) }
            .onStart { LoadingStarter(showLoading, viewModel).show(this) }
            .onCompletion { LoadingDismisser(showLoading, viewModel).dismiss(it) }
            .asResponse()
            .operateResult { transformBlock(it) }
            .catch { LoadingErrorHandler(showLoading, viewModel, emptyDataBlock).handle(it) }
            .collect(target)
    }
}
