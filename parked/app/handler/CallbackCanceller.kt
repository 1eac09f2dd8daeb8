/*
 * Removes the given Runnable from the handler of the given HandlerContext whenever invoked, and
 * ignores the throwable.
 */
package app.handler

class CallbackCanceller(
    val checker: HandlerContext,
    val callback: Runnable
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        checker.handler.removeCallbacks(callback)
    }
}
