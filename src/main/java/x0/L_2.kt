package x0

/** A layout's measure policy under its compiled name. */
typealias L_2 = androidx.compose.ui.layout.MeasurePolicy
