/*
 * Wraps a Function1 as a lifecycle Observer that hands every value to that function. Two wrappers
 * around the same function compare equal and hash alike.
 */
package app.market.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 将函数包装为 Observer，按被包装的函数判等
 */
class FunctionObserver(
    private val function: Function1<Any?, Unit>,
    private val type: Int
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            // Equality uses only the delegate, and hashCode uses the same function so equal
            // wrappers share a hash.
            return function == (other as FunctionAdapter).getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
