/*
 * Returns its nullable list argument unchanged, as a suspend function value.
 */
package app.tabs

internal class ListPassthrough : suspend (List<*>?) -> List<*>? {
    override suspend fun invoke(list: List<*>?): List<*>? = list
}
