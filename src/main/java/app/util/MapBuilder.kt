package app.util

import java.util.Collections

/** Builds a read-only map of about [expectedSize] entries that keeps the order of the [put] calls. */
class MapBuilder<K, V>(expectedSize: Int) {

    /**
     * This sizes the map once. For example, 10 expected entries give a capacity of 14: 10 / 0.75 =
     * 13.3, truncated to 13, plus 1.
     */
    private val map = LinkedHashMap<K, V>(capacity(expectedSize))

    fun put(key: K, value: V): MapBuilder<K, V> {
        map[key] = value
        return this
    }

    /**
     * This is a view, not a copy, so puts made after build still show through it.
     */
    fun build(): Map<K, V> = Collections.unmodifiableMap(map)

    private companion object {
        /** A capacity that holds [expectedSize] entries under the default load factor without rehashing. */
        fun capacity(expectedSize: Int): Int = if (expectedSize < 3) expectedSize + 1 else (expectedSize / 0.75f).toInt() + 1
    }
}
