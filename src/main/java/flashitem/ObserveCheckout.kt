package flashitem

import app.payment.CheckoutViewModel

/**
 * Each time a payment is requested for the item, loads the item first when the screen was opened
 * with its id only ("itemId"), then its checkout; runs until the collecting scope ends.
 */
suspend fun CheckoutViewModel.observeCheckout() {
    paymentRequested.collect { requested ->
        if (requested && getItem() == null) loadItem()
        // Checked again after loading, so a failed load skips the checkout. Each request waits for
        // the one before it.
        if (requested && getItem() != null) reloadCheckout()
    }
}
