/*
 * Singleton callback taking a result and two booleans; invoke ignores all three.
 */
package com.tormevex.base.data

internal object GetCacheResponseOrThrowableOnResult : (result: BaseResponse<*>,
        isResponse: Boolean, isResult: Boolean) -> Unit {

    override fun invoke(result: BaseResponse<*>, isResponse: Boolean, isResult: Boolean) {
    }
}
