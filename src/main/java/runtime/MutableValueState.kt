package runtime

/** A Compose mutable state of one value, under its compiled name. */
typealias MutableValueState<T> = androidx.compose.runtime.MutableState<T>
