/*
 * Holds a fixed value and returns it from a suspending invoke.
 */
package app.flow

internal class IdentityBlock(private val value: Any?) {
    suspend operator fun invoke(): Any? = value
}
