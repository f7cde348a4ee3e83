package app.analytics.crash

import java.util.Collections

/** Crash shield of the analytics code: a class that threw once is disabled and its calls return early from then on. */
object CrashGuard {
    /**
     * Keyed by class, so one failure disables every instance of that class. Entries are never
     * removed.
     */
    private val disabled: MutableSet<Class<*>> = Collections.synchronizedSet(HashSet())

    /** Whether [owner] (a class, or an instance of it) has been disabled by an earlier error. */
    fun isDisabled(owner: Any): Boolean = disabled.contains(owner as? Class<*> ?: owner.javaClass)

    /** Disables [owner]'s class after it threw [e]. */
    fun handleError(owner: Any, e: Throwable) {
        disabled.add(owner as? Class<*> ?: owner.javaClass)
    }
}
