/*
 * Loads delivery info for the current item: _showSheet becomes true exactly when a default
 * delivery address exists, and that address is emitted to deliveryAddressFlow.
 */
package app.payment

internal suspend fun CheckoutViewModel.loadDeliveryInfo() {
    termsAcceptedFlow.emit(true)
    // A null item throws here rather than returning.
    getItem()!!.let { item ->
        val itemId = item.information.itemId
        paymentRepository.getDeliveryInfo(itemId)
            .onSuccess { response ->
                _showSheet = response?.defaultDeliveryAddress != null
                deliveryAddressFlow.emit(response?.defaultDeliveryAddress)
                termsAcceptedFlow.emit(false)
            }.onFailure { error ->
                uiEvents.setError(error)
            }
    }
}
