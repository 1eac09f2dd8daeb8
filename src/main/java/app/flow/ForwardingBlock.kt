/*
 * Wraps a suspending one-argument lambda so callers can invoke it directly.
 */
package app.flow

internal class ForwardingBlock(
    private val block: suspend (Any?) -> Any?
) {
    suspend operator fun invoke(result: Any?): Any? = block(result)
}
