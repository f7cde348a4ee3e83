package style

/** Reads where an entry stands and whether it is selected. */
interface StyleReader {
    fun getPosition(other: Any): Int
    fun isSelected(other: Any): Boolean
}
