package common

/** An item screen that closes its embedded payment when the payment flow is done with it. */
interface OrderStateMapping {
    fun dismissPaymentFragment()
}
