/*
 * Presents an enum's constants array as a read-only list. Lookups assume each constant sits at the
 * index equal to its ordinal, so they test only that one slot by identity instead of scanning.
 * Serialization writes a proxy that holds the array.
 */
package app.enums

import java.io.Serializable
import kotlin.enums.EnumEntriesSerializationProxy

class EnumEntriesList<T : Enum<T>>(
    val entries: Array<T>,
) : AbstractList<T>(), EnumEntries<T>, Serializable {
    private fun writeReplace(): Any = EnumEntriesSerializationProxy(entries)

    override val size: Int get() = entries.size

    override fun contains(element: T): Boolean {
        val ordinal = element.ordinal
        return ordinal in entries.indices && entries[ordinal] === element
    }

    override fun get(index: Int): T {
        val size = entries.size
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (ordinal in entries.indices && entries[ordinal] === element) ordinal else -1
    }

    /**
     * Each constant fills one slot, so its first and last index are the same.
     */
    override fun lastIndexOf(element: T) = indexOf(element)
}
