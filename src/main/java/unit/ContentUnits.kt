package unit

/** The density under its compiled name: the real one. */
typealias Density = androidx.compose.ui.unit.Density
