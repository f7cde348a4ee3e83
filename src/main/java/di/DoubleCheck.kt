package di

/**
 * Wraps a provider so its value is built once, on the first [get], and the same instance is
 * returned after that. Safe to call from several threads: the delegate runs at most once.
 */
class DoubleCheck<T> private constructor(private val delegate: Provider<T>) : Provider<T> {

    @Volatile
    private var instance: Any? = UNINITIALIZED

    override fun get(): T {
        // One volatile read on the fast path once the value exists.
        var result = instance
        if (result === UNINITIALIZED) {
            synchronized(this) {
                // Read again under the lock: another thread may have built the value while this
                // one waited.
                result = instance
                if (result === UNINITIALIZED) {
                    // If the delegate throws, nothing is stored and the next get tries again.
                    result = delegate.get()
                    instance = result
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    companion object {
        /**
         * A private sentinel, so a null from the delegate is cached like any other value.
         */
        private val UNINITIALIZED = Any()

        @JvmStatic
        fun <T> provider(delegate: Provider<T>): Provider<T> = DoubleCheck(delegate)
    }
}
