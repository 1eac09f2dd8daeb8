/*
 * Singleton function object accepting a cache flag; invoking it does nothing.
 */
package com.tormevex.base.data

internal object GetCacheFlowOrThrowableOnFlag : (isCache: Boolean) -> Unit {

    override fun invoke(isCache: Boolean) {
    }
}
