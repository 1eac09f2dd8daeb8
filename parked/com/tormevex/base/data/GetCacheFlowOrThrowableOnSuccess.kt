/*
 * Singleton callback accepting one response; its invoke performs no work.
 */
package com.tormevex.base.data

internal object GetCacheFlowOrThrowableOnSuccess : (response: BaseResponse<*>) -> Unit {

    override fun invoke(response: BaseResponse<*>) {
    }
}
