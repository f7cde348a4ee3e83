package flashitem

import app.payment.CheckoutViewModel

/** Loads the item's checkout each time a payment is requested for it; runs until the collecting scope ends. */
suspend fun CheckoutViewModel.observeCheckout() {
    paymentRequested.collect { requested ->
        if (requested && getItem() != null) reloadCheckout()
    }
}
