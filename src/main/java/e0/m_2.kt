package e0

/** A single modifier element under its compiled name. */
typealias m_2 = androidx.compose.ui.Modifier.Element
