package app.checkout

import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.payment.PaymentMethods

/** The screen behind the payment dialog: it pays [item] with [paymentMethod]. */
interface PaymentCallbacks {
    /**
     * PaymentDialogFragment looks this up on its parent fragment first, then on its activity.
     */
    fun onItemPayment(item: BasicItem, paymentMethod: PaymentMethods?)
}
