/*
 * Invoking does nothing for any mode value, including 0 and 1.
 */
package app.flow

internal class NoopBlock(private val mode: Int) {
    operator fun invoke() {
        when (mode) {
            0 -> Unit
            1 -> Unit
        }
    }
}
