/*
 * Counts quantityFlow down by one; once the new value drops below currentStep (and currentStep
 * isn't 1), it lowers currentStep and selectedQuantity by five and reserves the item again.
 */
package app.payment

internal suspend fun CheckoutViewModel.countdown() {
    val updatedTime = this.quantityFlow.value - 1
    // When the count reaches zero it returns before emitting, so quantityFlow never holds 0.
    if (updatedTime == 0) {
        return
    }

    quantityFlow.emit(updatedTime)
    refreshState()
    when {
        // Example: quantityFlow 10 becomes 9; with currentStep 10, 9 < 10, so currentStep becomes
        // 5, selectedQuantity drops by 5, and reserveItem runs.
        updatedTime < currentStep && currentStep != 1 -> {
            currentStep -= 5
            selectedQuantity -= 5
            reserveItem()
        }
    }
}
