/*
 * Emits the response held by the shared reference at call time.
 */
package com.tormevex.base.data

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BaseResponse<*>>.emitCacheFlowOrThrowable6(cacheResponse: Ref.ObjectRef<BaseResponse<*>>) {
    emit(cacheResponse.element)
}
