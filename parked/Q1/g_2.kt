package Q1

import kotlin.coroutines.jvm.internal.ContinuationImpl

interface g_2 : h_2 {

    /**
     * Returns a wrapped continuation; b receives that wrapper back when it is released.
     */
    fun r(continuation: ContinuationImpl): e<*>

    fun b(continuation: e<*>)
}
