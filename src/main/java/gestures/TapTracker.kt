package gestures

/** Follows taps on a view: when the last one was let go and whether a tap is waiting to be acted on. */
class TapTracker {
    var lastTapTime = 0L
    var isTapPending = false

    /** Forgets the last tap. */
    fun reset() {
        lastTapTime = 0L
        isTapPending = false
    }
}
