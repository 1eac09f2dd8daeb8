/*
 * Singleton one-response callback; invoke returns immediately without touching its argument.
 */
package com.tormevex.base.data

internal object GetCacheResponseOrThrowableOnSuccess : (response: BaseResponse<*>) -> Unit {

    override fun invoke(response: BaseResponse<*>) {
    }
}
