package time

/** The device's clock. */
class DefaultClock {
    /**
     * This is wall-clock time in ms, and it jumps when the device's clock is set.
     */
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
