/*
 * Passes a brief order straight to the order service to update it.
 */
package app.invitation

import com.app.tgtg.model.remote.brief.BriefOrder

suspend fun SurpriseBagOrderViewModel.refreshOrder(order: BriefOrder) {
    orderService.updateOrder(order)
}
