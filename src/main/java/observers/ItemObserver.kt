package observers

import androidx.lifecycle.Observer

/** Observer of the item screen's live data: each value is handed to [block]; [kind] names the screen (4). */
class ItemObserver(private val kind: Int, private val block: (Any?) -> Unit) : Observer<Any?> {
    /**
     * kind is not read; every value goes to block.
     */
    override fun onChanged(value: Any?) {
        block(value)
    }
}
