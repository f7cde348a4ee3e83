package measure

// Subcomposition types under their compiled names: the real ones.
typealias MeasureOutcome = androidx.compose.ui.layout.MeasureResult
typealias SubcomposeScope = androidx.compose.ui.layout.SubcomposeMeasureScope

/** Whether a content is shown now ([visible], a Boolean state). */
class VisibilityHolder(@JvmField val visible: androidx.compose.runtime.State<Any?>)
