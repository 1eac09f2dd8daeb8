package Q1

import kotlin.coroutines.CombinedContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * kind 0 folds string descriptions; any other kind merges contexts as plus would.
 */
class c_2(private val kind: Int) : (Any, h_2) -> Any {
    override fun invoke(acc: Any, element: h_2): Any {
        return when (kind) {
            0 -> CombinedContext.c(acc as String, element)
            else -> {
                // Removing element's key first makes a duplicate key be replaced rather than kept
                // twice.
                val leftMinusKey = (acc as j_2).minusKey(element.key)
                if (leftMinusKey === EmptyCoroutineContext) {
                    element
                } else {
                    // With no interceptor in the remaining context, element is simply appended on
                    // the right.
                    val interceptor = leftMinusKey[f_2.a] as g_2? ?: return CombinedContext(leftMinusKey, element)
                    val remainder = leftMinusKey.minusKey(f_2.a)
                    if (remainder === EmptyCoroutineContext) {
                        // The interceptor is always kept as the outermost, rightmost element, so
                        // lookups find it first.
                        CombinedContext(element, interceptor)
                    } else {
                        CombinedContext(CombinedContext(remainder, element), interceptor)
                    }
                }
            }
        }
    }
}
