package S

/** The runtime's mutable state under its compiled name. */
typealias j0_2 = androidx.compose.runtime.MutableState<Any?>
