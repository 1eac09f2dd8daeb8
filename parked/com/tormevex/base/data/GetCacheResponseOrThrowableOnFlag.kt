/*
 * Stateless singleton callback for a cache flag; calling it has no effect.
 */
package com.tormevex.base.data

internal object GetCacheResponseOrThrowableOnFlag : (isCache: Boolean) -> Unit {

    override fun invoke(isCache: Boolean) {
    }
}
