/*
 * Reports a missing order id by emitting an exception on errors.
 */
package app.invitation

internal suspend fun SurpriseBagOrderViewModel.reportMissingOrderId() {
    errors.emit(Exception("OrderId is null"))
}
