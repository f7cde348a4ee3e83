package app.inject.provider

/** Supplies an instance of [T] on each [get]. */
interface Provider<T> {
    /**
     * Whether a call yields a new or a shared instance depends on the implementation.
     */
    fun get(): T
}
