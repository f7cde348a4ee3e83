package c0

import java.util.concurrent.atomic.AtomicReference

/**
 * An observer of applied snapshot changes: changes gather in [b] (a set, or a list of sets), [a] runs the
 * notification (on the observer's executor), which hands each gathered set to [onChanged].
 */
class A_2(@JvmField val a: (() -> Unit) -> Unit, private val onChanged: (Set<Any>) -> Unit) {
    @JvmField
    val b = AtomicReference<Any?>(null)

    private val drained = ArrayList<Set<Any>>()

    /** Hands the sets drained so far to [onChanged], in the order they were applied. */
    fun sendNotifications() {
        val sets = synchronized(drained) { drained.toList().also { drained.clear() } }
        sets.forEach(onChanged)
    }

    companion object {
        /** Takes the pending changes out of [observer]'s slot; true when there were any to notify. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun a(observer: A_2): Boolean {
            val pending = observer.b.getAndSet(null) ?: return false
            val sets = when (pending) {
                is Set<*> -> listOf(pending as Set<Any>)
                else -> (pending as List<*>).map { it as Set<Any> }
            }
            synchronized(observer.drained) { observer.drained.addAll(sets) }
            return sets.isNotEmpty()
        }
    }
}
