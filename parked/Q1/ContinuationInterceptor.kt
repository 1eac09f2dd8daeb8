package Q1

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * As a context element, an interceptor is added to and removed from a context by key like any
 * other element.
 */
interface ContinuationInterceptor : CoroutineContext.Element {

    /**
     * Returns a wrapped continuation; releaseInterceptedContinuation receives that wrapper back when it is released.
     */
    fun interceptContinuation(continuation: ContinuationImpl): Continuation<*>

    fun releaseInterceptedContinuation(continuation: Continuation<*>)
}
