package app.payment

internal suspend fun CheckoutViewModel.loadDeliveryAddress() {
    termsAcceptedFlow.value = true
    // If there is no item, itemId is null and is still passed to getDeliveryAddressInfo.
    getItem()?.information?.itemId.also {
        itemId ->
        paymentRepository.getDeliveryAddressInfo(itemId).also {
            result ->
            if (result.isFailure) {
                // On failure the function returns early, so termsAcceptedFlow stays true.
                uiEvents.postError(result.exceptionOrNull()!!)
                return
            }
            // The order details result is written into errorFlow.
            errorFlow.value = result.getOrThrow()
        }
    }
    termsAcceptedFlow.value = false
}
