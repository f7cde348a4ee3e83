package S0

/** An integer size under its compiled name. */
typealias k_2 = androidx.compose.ui.unit.IntSize
