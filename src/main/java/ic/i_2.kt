package ic

/** Takes a set of changed state objects; [n] is the call. */
fun interface i_2 {
    /**
     * A fun interface, so a lambda taking the changed set implements it.
     */
    fun n(changed: Set<Any>)
}
