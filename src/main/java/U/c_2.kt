@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package U

/** The runtime's set wrapper (applied-changes sets) under its compiled name. */
typealias c_2<T> = androidx.compose.runtime.collection.ScatterSetWrapper<T>
