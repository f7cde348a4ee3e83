package app.checkout

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.utils.CoroutineBuilders
import app.biometric.ErrorEvent
import app.item.holder.ItemViewModel
import app.payment.CheckoutViewModel
import app.payment.OrderStateMapping
import app.payment.PaymentViewModel
import app.paymentmethod.PaymentMethodViewModel
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * The payment dialog: pays the item in its arguments ("item") with a saved card once the biometric
 * prompt succeeds (BiometricAuthCallback), or hands the item over to [paymentCallbacks]
 * (DeferredRunnable). Its view models come from the host activity's graph factory.
 */
class PaymentDialogFragment : DialogFragment() {
    private val paymentViewModel: PaymentViewModel by viewModels()
    private val checkoutViewModel: CheckoutViewModel by viewModels()
    private val orderViewModel: OrderStateMapping by viewModels()
    private val cardViewModel: PaymentMethodViewModel by activityViewModels()
    private val itemViewModel: ItemViewModel by activityViewModels()

    /** When the dialog was opened, for the payment's tracking. */
    val startTime = System.currentTimeMillis()

    /** True while a payment is being prepared or sent. */
    var processing = false
        private set

    /** The screen that opened the dialog takes the item to pay for. */
    val paymentCallbacks: PaymentCallbacks
        get() = parentFragment as? PaymentCallbacks ?: requireActivity() as PaymentCallbacks

    /** The graph's factory of the host activity, with this dialog's arguments as saved state. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = CoroutineBuilders.createModelFromFragment(this, super.defaultViewModelProviderFactory)

    fun paymentViewModel(): PaymentViewModel = paymentViewModel

    fun checkoutViewModel(): CheckoutViewModel = checkoutViewModel

    fun orderViewModel(): OrderStateMapping = orderViewModel

    fun cardViewModel(): PaymentMethodViewModel = cardViewModel

    fun itemViewModel(): ItemViewModel = itemViewModel

    fun args(): PaymentDialogArgs = PaymentDialogArgs.fromBundle(requireArguments())

    /** The item this dialog was opened for. */
    fun findSelectedItem(): BasicItem? = orderViewModel.item

    fun setProcessing(processing: Boolean) {
        this.processing = processing
    }

    /** Called before a payment goes out. */
    fun prepareCheckout() = setProcessing(true)

    /** The order can't be paid: processing ends and the payment screen gets the error. */
    fun showError() {
        setProcessing(false)
        paymentViewModel.errors.value = ErrorEvent(IllegalStateException("The order can't be paid"))
    }
}
