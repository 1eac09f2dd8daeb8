/*
 * Folds one context element into an accumulator, for use as the operation of a CoroutineContext
 * fold. When kind is 0, the accumulator must be a String, and both values go to CombinedContext.c.
 * For any other kind, the accumulator is a context, and the element replaces any entry with the
 * same key.
 */
package Q1

import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CoroutineContextFold(private val kind: Int) : (Any, CoroutineContext.Element) -> Any {
    override fun invoke(acc: Any, element: CoroutineContext.Element): Any {
        return when (kind) {
            0 -> CombinedContext.c(acc as String, element)
            else -> {
                val leftMinusKey = (acc as CoroutineContext).minusKey(element.key)
                if (leftMinusKey === EmptyCoroutineContext) {
                    element
                } else {
                    val interceptor = leftMinusKey[ContinuationInterceptor] ?: return CombinedContext(leftMinusKey, element)
                    val remainder = leftMinusKey.minusKey(ContinuationInterceptor)
                    if (remainder === EmptyCoroutineContext) {
                        // A found ContinuationInterceptor is always re-added last, so it ends up
                        // outermost.
                        CombinedContext(element, interceptor)
                    } else {
                        CombinedContext(CombinedContext(remainder, element), interceptor)
                    }
                }
            }
        }
    }
}
