package app.checkout

import android.os.Bundle
import androidx.core.os.BundleCompat
import com.app.tgtg.model.remote.payment.PaymentMethods

/** The payment dialog's arguments: the method to pay with, and whether the card view model's selection is paid. */
class PaymentDialogArgs(val usePrimary: Boolean, private val paymentMethod: PaymentMethods?) {
    fun paymentMethod(): PaymentMethods? = paymentMethod

    companion object {
        /**
         * A missing "usePrimary" reads as false; a missing "paymentMethod" gives null.
         */
        fun fromBundle(bundle: Bundle) = PaymentDialogArgs(
            bundle.getBoolean("usePrimary"),
            BundleCompat.getParcelable(bundle, "paymentMethod", PaymentMethods::class.java),
        )
    }
}
