package app.payment

/**
 * Loads the extended price specification of the current item.
 *
 * This function:
 * 1. Sets termsAcceptedFlow to true
 * 2. Gets the current item (checks it's not null)
 * 3. Fetches the extended price specification from the payment repository
 *
 * @return the extended price specification
 * @throws NullPointerException if no checkout item is selected
 */
internal suspend fun CheckoutViewModel.loadItemStock() =
    run {
        // Sets termsAcceptedFlow to true; the caller loadPriceSpecification sets it back to false
        // once loading completes.
        termsAcceptedFlow.value = true
        // Throws NullPointerException when no item is selected; the request also depends on
        // currentStep and selectedQuantity.
        paymentRepository.getExtendedPriceSpecifications(
            getItem()!!.information.itemId,
        currentStep,
        selectedQuantity)
    }
