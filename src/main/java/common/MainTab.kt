package common

import app.ui.items.PaymentDestination

/** The main screen's tabs a bucket's "see all" can switch to, with the destination each opens. */
enum class MainTab(val destination: PaymentDestination) {
    FAVORITES(PaymentDestination.BROWSE),
    MANUFACTURER(PaymentDestination.MANUFACTURER),
}
