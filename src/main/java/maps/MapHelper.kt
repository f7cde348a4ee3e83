package maps

/** Builds the parameter maps of analytics events. */
object MapHelper {
    /** The pairs as a map, in their order; a later pair with the same key wins. */
    @JvmStatic
    fun <K, V> buildMap(vararg pairs: Pair<K, V>): Map<K, V> = linkedMapOf(*pairs)
}
