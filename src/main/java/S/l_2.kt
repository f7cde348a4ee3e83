package S

/** The composer's "nothing remembered yet" marker under its compiled name; [b] is the marker. */
object l_2 {
    @JvmField
    val b: Any? = androidx.compose.runtime.Composer.Empty
}
