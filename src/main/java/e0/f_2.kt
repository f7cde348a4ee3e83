package e0

/** A vertical alignment under its compiled name. */
typealias f_2 = androidx.compose.ui.Alignment.Vertical
