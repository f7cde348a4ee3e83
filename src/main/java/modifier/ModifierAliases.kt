package modifier

/** The UI modifier under the compiled files' short name. */
typealias Modifier = androidx.compose.ui.Modifier

/** The two-dimensional alignment under the compiled files' short name. */
typealias Alignment = androidx.compose.ui.Alignment

/** Alignment constants under a second compiled name. */
typealias Alignments = ui.Alignments
