package geometry

/** An offset under its compiled name: the real one. */
typealias OffsetValue = androidx.compose.ui.geometry.Offset
