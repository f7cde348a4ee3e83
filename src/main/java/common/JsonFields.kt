package common

/** Argument checks of the parsing and wrapping helpers. */
object JsonFields {
    /** Throws NullPointerException when [value] is null. */
    @JvmStatic
    fun checkNotNull(value: Any?) {
        // A bare NullPointerException, with no message naming the argument.
        if (value == null) throw NullPointerException()
    }
}
