package e0

/** The UI modifier under its compiled name. */
typealias o_2 = androidx.compose.ui.Modifier
