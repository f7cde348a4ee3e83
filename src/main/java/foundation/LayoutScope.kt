package foundation

/** The column's layout scope (where animated visibility runs) under its compiled name. */
typealias LayoutScope = androidx.compose.foundation.layout.ColumnScope
