package unit

// More unit value classes under their compiled names: the real ones.
typealias ConstraintsValue = androidx.compose.ui.unit.Constraints
typealias DensityValue = androidx.compose.ui.unit.Density
typealias DpValue = androidx.compose.ui.unit.Dp
typealias Density = DensityValue
