package adapters

import androidx.lifecycle.Observer

/** An observer that hands each value to [function]; [kind] names the place that observes. */
class FunctionObserver(private val kind: Int, private val function: (Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Each value, null included, goes to the function, and its result is dropped.
        function(value)
    }
}
