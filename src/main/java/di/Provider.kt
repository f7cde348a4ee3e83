package di

/** Supplies an instance of [T] on each [get]; whether it is new or shared is up to the implementation. */
interface Provider<T> {
    /**
     * May be called many times; wrapping in DoubleCheck makes all calls share one instance.
     */
    fun get(): T
}
