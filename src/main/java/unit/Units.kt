package unit

// Compiled names of the unit value classes: the real ones.
typealias IntSize = androidx.compose.ui.unit.IntSize
/**
 * These are aliases, not copies, so values pass freely between these names and the Compose types.
 */
typealias Constraints = androidx.compose.ui.unit.Constraints
