package app.checkout

/**
 * Posted task that hands the dialog's item to the payment callbacks and then dismisses the
 * dialog; [mode] selects how the item is resolved.
 */
class DeferredRunnable(
    val owner: PaymentDialogFragment,
    val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val item = owner.findSelectedItem()
                // result is null only when no item is selected. In that case an error is shown
                // instead of a payment.
                val result = if (item != null) {
                    owner.paymentCallbacks.onItemPayment(item, owner.args().paymentMethod())
                    Unit
                } else {
                    null
                }
                if (result == null) {
                    owner.showError()
                }
                // The dialog is dismissed on both outcomes, whether or not a payment was started.
                owner.dismiss()
            }
            else -> {
                // The usePrimary argument picks the source of the item: the card view model's
                // selection, or the item view model's current item. If no item is found, the
                // dialog closes without calling a payment callback and without an error.
                val item = if (owner.args().usePrimary) {
                    owner.cardViewModel().selectedItem()
                } else {
                    owner.itemViewModel().currentItem()
                }
                if (item != null) {
                    owner.paymentCallbacks.onItemPayment(item, owner.args().paymentMethod())
                }
                owner.dismiss()
            }
        }
    }
}
