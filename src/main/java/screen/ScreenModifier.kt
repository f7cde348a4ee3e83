package screen

/** The modifier a compiled screen part is given. */
typealias ScreenModifier = androidx.compose.ui.Modifier
