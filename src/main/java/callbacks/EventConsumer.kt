package callbacks

/** Takes the events a view hands on. */
fun interface EventConsumer {
    /**
     * The argument may be null, and its type is up to the caller.
     */
    fun accept(o: Any?)
}
