@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package e0

/** A composed modifier (Modifier.composed's element, materialised per composer) under its compiled name. */
typealias j_2 = androidx.compose.ui.ComposedModifier
