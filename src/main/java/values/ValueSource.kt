package values

/** Gives a value when read (the calculation behind a derived state). */
fun interface ValueSource {
    fun get(): Any?
}
