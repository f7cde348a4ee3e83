/*
 * Short Kotlin names for the Compose Dp and Density types.
 */
package units

typealias Dp = androidx.compose.ui.unit.Dp
typealias Density = androidx.compose.ui.unit.Density
