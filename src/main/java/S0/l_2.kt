package S0

/** The layout direction under its compiled name. */
typealias l_2 = androidx.compose.ui.unit.LayoutDirection
