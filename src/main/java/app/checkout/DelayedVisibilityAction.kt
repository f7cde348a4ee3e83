/*
 * Pairs a hide action with a show action that share a timestamp, so that a view cannot reappear
 * within a second of being hidden. The two public constructors differ only in argument order:
 * state first gives the hide action (type 0), and timestamp first gives the show action (type 1).
 */
package app.checkout

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

class DelayedVisibilityAction private constructor(
    private val type: Int,
    private val timestamp: MutableLongState,
    private val mutableState: MutableState<Boolean>
) : () -> Unit {

    constructor(timestamp: MutableLongState, mutableState: MutableState<Boolean>) :
            this(1, timestamp, mutableState)

    constructor(mutableState: MutableState<Boolean>, timestamp: MutableLongState) :
            this(0, timestamp, mutableState)

    override fun invoke() {
        when (type) {
            0 -> {
                mutableState.value = false
                // The show branch compares against this hide time. For example, if hidden at 10000
                // ms, a show at 10800 ms is ignored and a show at 11001 ms succeeds.
                timestamp.longValue = System.currentTimeMillis()
            }

            else -> {
                // show again only once more than a second has passed since it was hidden
                if (System.currentTimeMillis() - timestamp.longValue > 1000L) {
                    mutableState.value = true
                }
            }
        }
    }
}
