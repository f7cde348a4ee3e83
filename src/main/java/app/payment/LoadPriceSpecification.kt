package app.payment

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Loads item information including price specifications.
 *
 * This function:
 * 1. Launches an async coroutine to load the extended price specification
 * 2. Posts the total voucher amount available to the UI flow
 * 3. Sets the maximum item quantity if a specification was loaded
 * 4. Applies the price limits
 * 5. Sets termsAcceptedFlow to false
 */
internal suspend fun CheckoutViewModel.loadPriceSpecification() {
    coroutineScope {
        // The coroutineScope waits for the async child before returning, so priceSpecification is
        // set before await and the lines below.
        async { priceSpecification = loadItemStock() }
    }.await()
    // A null specification posts null to pickupWindowFlow.
    pickupWindowFlow.value =
        priceSpecification?.totalVoucherAmountAvailable
    // maxItemQuantity keeps its previous value when no specification was loaded.
    priceSpecification?.let { maxQuantity = it.maxItemQuantityCount }
    applyPriceLimits()
    termsAcceptedFlow.value = false
}
