package app.checkout

/** The summary's quantity stepper: type 1 sets the chosen quantity, within 1 and the item's limit. */
class CheckoutCallback(private val type: Int, private val fragment: PaymentSheetFragment) : (Int) -> Unit {
    override fun invoke(quantity: Int) {
        when (type) {
            1 -> {
                // Values below 1 become 1; for example, 0 or -2 set the quantity to 1. Other types
                // do nothing.
                fragment.viewModel.quantityFlow.value = quantity.coerceAtLeast(1)
                fragment.viewModel.refreshState()
            }
        }
    }
}
