package Lb

/** Collection operators under their compiled name. */
object H_2 {
    /** [list] followed by [elements] (list + elements). */
    @JvmStatic
    fun M(elements: Iterable<Any?>, list: Any?): List<Any?> = (list as Collection<Any?>) + elements
}
