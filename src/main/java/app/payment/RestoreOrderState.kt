package app.payment

/** Puts the sheet back to before the order was created: nothing is loading, [checkingOut] is its state. */
internal suspend fun restoreOrderState(viewModel: CheckoutViewModel, checkingOut: Boolean) {
    // Terms acceptance is reset, so the user has to accept again before checking out.
    viewModel.termsAcceptedFlow.emit(false)
    viewModel.isCheckingOutFlow.emit(checkingOut)
}
