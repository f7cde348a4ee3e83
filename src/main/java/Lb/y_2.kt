package Lb

/** Single-element collections under their compiled name. */
object y_2 {
    /** listOf(element). */
    @JvmStatic
    fun b(element: Any?): List<Any?> = listOf(element)
}
