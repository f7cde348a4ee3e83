package app.checkout

import android.os.Handler
import android.os.Looper
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.app.tgtg.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.utils.CoroutineBuilders
import app.biometric.ErrorEvent
import app.item.holder.ItemViewModel
import app.payment.CheckoutViewModel
import app.payment.OrderReservationViewModel
import app.payment.PaymentViewModel
import app.paymentmethod.PaymentMethodViewModel
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * The payment dialog: pays the item in its arguments ("item") with a saved card once the biometric
 * prompt succeeds (BiometricAuthCallback), or hands the item over to [paymentCallbacks]
 * (DeferredRunnable). Its view models come from the host activity's graph factory.
 */
class PaymentDialogFragment : DialogFragment() {
    /**
     * These three are scoped to the dialog and are lost when it closes.
     */
    private val paymentViewModel: PaymentViewModel by viewModels()
    private val checkoutViewModel: CheckoutViewModel by viewModels()
    private val orderViewModel: OrderReservationViewModel by viewModels()
    /**
     * These two are scoped to the activity and shared with the host screen.
     */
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

    fun orderViewModel(): OrderReservationViewModel = orderViewModel

    fun cardViewModel(): PaymentMethodViewModel = cardViewModel

    fun itemViewModel(): ItemViewModel = itemViewModel

    /**
     * The arguments are parsed again on every call.
     */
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
        // Processing ends before the error is posted, so the error is never shown while still
        // processing.
        setProcessing(false)
        paymentViewModel.errors.value = ErrorEvent(IllegalStateException("The order can't be paid"))
    }

    /**
     * Pays the dialog's order ("orderId") with the user's preferred saved card once the biometric
     * prompt confirms it (BiometricAuthCallback). Without such a card, or when the prompt ends
     * without confirming it, the item goes back to the screen (DeferredRunnable), which pays it
     * another way.
     */
    fun startPayment() {
        // A missing "orderId" argument sets the order id to null.
        orderViewModel.orderId = requireArguments().getString("orderId")
        checkoutViewModel.reloadCheckout()
        lifecycleScope.launch {
            // Suspends until a non-empty list arrives. The lifecycleScope cancels the wait if the
            // dialog is destroyed first.
            val methods = checkoutViewModel.paymentMethods.first { it.isNotEmpty() }
            checkoutViewModel.selectDefaultPaymentMethods(false, null, methods)
            // The selection is made at once (on the main thread), so it can be read here.
            val card = checkoutViewModel.selectedPaymentMethod.value
            // With no selection, or a method without a card identifier, the item goes straight to
            // the screen.
            if (card?.cardIdentifier == null) return@launch handOver()
            val confirm = BiometricAuthCallback(this@PaymentDialogFragment, card)
            // The callbacks run on the main thread. Failed attempts are not overridden, so the
            // prompt stays open for another try.
            BiometricPrompt(this@PaymentDialogFragment, ContextCompat.getMainExecutor(requireContext()), object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) =
                    confirm.onAuthenticationSucceeded(result)

                // This also covers the cancel button, which the prompt reports as an error.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    confirm.onAuthenticationError(errorCode, errString)
                    // Runs after the callback has handled the error, so the screen gets the item
                    // afterwards.
                    handOver()
                }
            }).authenticate(
                BiometricPrompt.PromptInfo.Builder()
                    .setTitle(getString(R.string.i13_payment_prompt_title))
                    .setNegativeButtonText(getString(android.R.string.cancel))
                    .build(),
            )
        }
    }

    /** Hands the dialog's item to the screen after the current callbacks have run. */
    private fun handOver() {
        // Posted to the main looper, so it runs only after the current callback returns.
        Handler(Looper.getMainLooper()).post(DeferredRunnable(this, 0))
    }
}
