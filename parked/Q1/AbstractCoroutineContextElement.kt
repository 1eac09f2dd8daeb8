/*
 * A context element under the given key; fold applies the operation once, to itself.
 */
package Q1

import kotlin.coroutines.CoroutineContext

abstract class AbstractCoroutineContextElement(override val key: CoroutineContext.Key<*>) : CoroutineContext.Element {
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = operation(initial, this)
}
