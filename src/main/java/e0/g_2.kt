package e0

/** A two-dimensional alignment under its compiled name. */
typealias g_2 = androidx.compose.ui.Alignment
