package navigation

/** An item screen that a checkout opened from it reports back to. */
interface OrderStateMapping
