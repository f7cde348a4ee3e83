package state

/** A Compose mutable state holding one value. */
typealias MutableValue<T> = androidx.compose.runtime.MutableState<T>
