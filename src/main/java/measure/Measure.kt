package measure

// Compiled names of the layout measuring types: the real ones.
typealias Measurable = androidx.compose.ui.layout.Measurable
/**
 * These are aliases, so values pass between both names unconverted.
 */
typealias MeasureResult = androidx.compose.ui.layout.MeasureResult
typealias MeasureScope = androidx.compose.ui.layout.MeasureScope
typealias Placeable = androidx.compose.ui.layout.Placeable
