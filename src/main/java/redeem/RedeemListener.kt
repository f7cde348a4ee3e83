package redeem

/** Told when the user redeems (picks up) an order. */
fun interface RedeemListener {
    /**
     * Takes no arguments; the listener already knows which order.
     */
    fun onRedeem()
}
