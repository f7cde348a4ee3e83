package j0

/** A geometry offset under its compiled name. */
typealias c_2 = androidx.compose.ui.geometry.Offset
