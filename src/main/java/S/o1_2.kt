package S

/** The runtime's read-only state under its compiled name. */
typealias o1_2 = androidx.compose.runtime.State<Any?>
