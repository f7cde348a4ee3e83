package tasks

/** An action queued until a deferred value is there. */
fun interface PendingAction {
    /**
     * Nothing is passed in or returned.
     */
    fun run()
}
