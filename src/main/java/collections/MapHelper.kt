package collections

/** The empty map compiled code passes where a map argument is defaulted (Kotlin's emptyMap). */
object MapHelper {
    /** emptyMap(). */
    @JvmStatic
    fun <K, V> empty(): Map<K, V> = emptyMap()
}
