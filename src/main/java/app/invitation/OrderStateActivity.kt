package app.invitation

import androidx.activity.ComponentActivity

/** The screen that waits for an order to be redeemed; its view model reads the order id extra. */
class OrderStateActivity : ComponentActivity() {
    companion object {
        /**
         * Intent extra key of the order id; sender and reader must use this one.
         */
        const val ARG_ORDER_ID = "order_id"
    }
}
