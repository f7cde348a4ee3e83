@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package S

/** The runtime's composer implementation (the composer that runs a screen) under its compiled name. */
typealias s_2 = androidx.compose.runtime.ComposerImpl
