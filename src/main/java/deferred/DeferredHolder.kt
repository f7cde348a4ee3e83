package deferred

import android.os.Bundle
import java.util.LinkedList
import tasks.PendingAction

/** Holds a deferred value and the actions queued until it arrives, with the state saved meanwhile. */
class DeferredHolder {
    var value: DeferredValue? = null
    /**
     * Actions in the order they were queued.
     */
    val pending = LinkedList<PendingAction>()
    var savedState: Bundle? = null
}
