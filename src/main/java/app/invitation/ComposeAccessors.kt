package app.invitation

/** A state's value under the accessor name compiled code reads it by. */
internal fun <T> androidx.compose.runtime.State<T>.getValue(): T = value
