package app.invitation

/** Told when the user swipes on the view it listens to. */
fun interface SwipeListener {
    /**
     * A fun interface, so a lambda can stand in for a listener.
     */
    fun onSwipe()
}
