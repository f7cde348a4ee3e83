/*
 * Holds every argument of one SurpriseBagContent call, so that the call can be repeated later with
 * whatever composer is supplied. The scope, the order, the item id, the nine states and the
 * modifier are passed through unchanged, while the two int arguments are recomputed on each
 * invocation.
 */
package app.invitation

import S.u_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.remote.order.Order
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.Modifier

class SurpriseBagContentRestart(
    val activity: SurpriseBagOrderActivity,
    val sourceProvider: ColumnScope,
    val order: Order,
    val itemId: Long,
    val scope: CoroutineScope,
    val allergensShown: MutableState<Any?>,
    val state2: MutableState<Any?>,
    val state3: MutableState<Any?>,
    val state4: MutableState<Any?>,
    val state5: MutableState<Any?>,
    val state6: MutableState<Any?>,
    val state7: MutableState<Any?>,
    val state8: MutableState<Any?>,
    val state9: MutableState<Any?>,
    val modifier: Modifier,
    val flags: Int,
    val changed: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, i: Int) {
        // Bit 0 of the flags is always set before conversion, so stored flags of 4 reach u_2.o0 as
        // 5, and flags of 5 also stay 5.
        val flagsVal = u_2.o0(flags or 1)
        // The changed value is converted the same way, but without forcing any bit.
        val changedVal = u_2.o0(changed)
        activity.SurpriseBagContent(
            sourceProvider, order, itemId, scope,
            allergensShown, state2, state3, state4, state5,
            state6, state7, state8, state9, modifier,
            composer, flagsVal, changedVal,
        )
    }
}
