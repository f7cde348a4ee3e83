package analytics

/** Whether analytics measurement is on. */
class MeasurementState(@Volatile var enabled: Boolean = true) {
    /**
     * The field is volatile, so a change made on another thread is seen at once.
     */
    fun isEnabled(): Boolean = enabled
}
