package listeners

/** A screen told when its payment screen is done with and should close. */
interface PaymentResultListener {
    /**
     * Called once the payment screen is done; the listener closes it.
     */
    fun onPaymentDismissed()
}
