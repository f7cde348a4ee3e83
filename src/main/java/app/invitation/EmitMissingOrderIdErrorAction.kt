/*
 * Emits a NullPointerException reporting a null order id onto the view model's error stream.
 */
package app.invitation

class EmitMissingOrderIdErrorAction(
    private val viewModel: SurpriseBagOrderViewModel
) {
    suspend operator fun invoke() {
        viewModel.errors.emit(NullPointerException("OrderId is null"))
    }
}
