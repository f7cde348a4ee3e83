@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package c0

/** A snapshot state object (which readers read it) under its compiled name. */
typealias H_2 = androidx.compose.runtime.snapshots.StateObjectImpl
