package text

/**
 * An alias, not a copy: both names are the same class.
 */
typealias TextStyle = androidx.compose.ui.text.TextStyle
