/*
 * Suspending extension on a BaseResponse collector that only calls g_2.
 */
package com.tormevex.base.data

import f2.g_2
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BaseResponse<*>>.emitCacheFlowOrThrowableInlined(json: String?) {
    g_2()
}
