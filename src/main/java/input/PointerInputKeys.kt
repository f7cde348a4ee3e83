package input

/** The key of pointer input that is never restarted, under its compiled name. */
object PointerInputKeys {
    /**
     * Unit never changes, so pointer input keyed on it never restarts.
     */
    @JvmField
    val DEFAULT_KEY: Any = Unit
}
