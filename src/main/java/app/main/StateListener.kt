package app.main

import support.ExceptionCallback

/** A page's state view callback that only reloads: its retry and auto-retry call [onRetry]. */
fun interface StateListener : ExceptionCallback {
    fun onRetry()

    /**
     * Manual and automatic refreshes are treated alike; manual is ignored.
     */
    override fun onRefresh(manual: Boolean) = onRetry()

    /** Keys leaving the retry button take the normal focus search. */
    override fun onNavigate(position: Int): Boolean = false
}
