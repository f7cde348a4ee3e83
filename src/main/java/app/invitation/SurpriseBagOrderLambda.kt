/*
 * Handler bound to one order: types 0 and 2 show the order dialog, and every other type, including
 * 1 and 3, opens that order's store.
 */
package app.invitation

import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.remote.order.Order

class SurpriseBagOrderLambda(
    private val activity: SurpriseBagOrderActivity,
    private val order: Order,
    private val type: Int
) : Function0<Unit> {
    public override operator fun invoke() {
        when (this.type) {
            0 -> activity.showOrderDialog(order = order)
            1 -> activity.openStore(order.storeId)
            2 -> activity.showOrderDialog(order = order)
            3 -> activity.openStore(order.storeId)
            else -> activity.openStore(order.storeId)
        }
    }
}
