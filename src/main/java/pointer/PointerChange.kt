package pointer

/** A pointer input change under its compiled name: the real one. */
typealias PointerChange = androidx.compose.ui.input.pointer.PointerInputChange
