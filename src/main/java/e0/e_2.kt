package e0

/** A horizontal alignment under its compiled name. */
typealias e_2 = androidx.compose.ui.Alignment.Horizontal
