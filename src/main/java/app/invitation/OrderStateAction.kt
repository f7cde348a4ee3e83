package app.invitation

import androidx.compose.runtime.MutableState
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity

/** Records in the screen's [state] that the user acknowledged a sheet of the order screen ([step] names which). */
class OrderStateAction(
    private val activity: SurpriseBagOrderActivity,
    private val state: MutableState<*>,
    private val step: Int,
) : () -> Unit {
    /**
     * The star-projected state can't take a value, so it is cast; the stored step is an Int.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = step
    }
}
