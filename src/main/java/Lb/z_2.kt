package Lb

/** Collection builders under their compiled name. */
object z_2 {
    /** listOf(elements). */
    @JvmStatic
    fun f(elements: Array<out Any?>): List<Any?> = listOf(*elements)
}
