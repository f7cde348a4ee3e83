package listeners

/** A donation screen told when its payment dialog is done with and should close. */
interface DonationListener {
    /**
     * Called when the payment dialog should close.
     */
    fun dismissPaymentDialog()
}
