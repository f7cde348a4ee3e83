package velocity

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.addPointerInputChange

/** The velocity tracker under its compiled name: the real one. */
typealias VelocityTracker = androidx.compose.ui.input.pointer.util.VelocityTracker

/** Velocity tracking calls under their compiled name. */
object VelocityTracking {
    /** tracker.addPointerInputChange(change). */
    @JvmStatic
    fun addPointerInputChange(tracker: VelocityTracker, change: PointerInputChange) = tracker.addPointerInputChange(change)
}
