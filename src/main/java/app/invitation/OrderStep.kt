package app.invitation

/** The order step whose popup the main screen shows after an order. */
enum class OrderStep {
    /**
     * The sole constant; adding a step changes what a when over this enum must cover.
     */
    NONE
}
