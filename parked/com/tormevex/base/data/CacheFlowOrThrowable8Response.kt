/*
 * Emits the given response once into the receiving collector, unchanged.
 */
package com.tormevex.base.data

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any>.emitCacheFlowOrThrowable8Response(response: BaseResponse<*>) {
    emit(response)
}
