/*
 * Runs a request on the IO dispatcher and rethrows any captured failure in the collecting context;
 * otherwise it emits the response unless the response is null.
 */
package app.flow

import com.tv.base.data.IBaseResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun FlowCollector<IBaseResponse<Any?>>.collectResponse(block: suspend () -> IBaseResponse<*>?) {
    val result = Ref.ObjectRef<Any?>()
    val error = Ref.ObjectRef<Throwable?>()
    withContext(Dispatchers.IO) {
        captureResult(result, block, error)
    }
    if (error.element != null) {
        throw error.element!!
    }
    (result.element as IBaseResponse<Any?>?)?.let { emit(it) }
}
