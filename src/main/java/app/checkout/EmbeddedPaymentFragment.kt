package app.checkout

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.biometric.ErrorEvent
import app.biometric.PaymentAuthorizedEvent
import app.database.PaymentPrefs
import app.payment.PaymentViewModel
import app.payment.authorizePayment
import app.payment.toAdyenPaymentMethod
import app.utils.CoroutineBuilders
import com.adyen.checkout.components.core.action.Action
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.AdyenCustomPayload
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.SatispayPayload
import com.braintreepayments.api.VenmoAccountNonce
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import common.OrderStateMapping
import events.ItemEventCallbacks
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import listeners.DonationListener
import listeners.PaymentResultListener

/**
 * The payment screen shown once the order is created (arguments: selectedPaymentMethod, itemId,
 * returnUrl, orderId...): its pay button pays the order with the selected payment method through
 * [PaymentViewModel], showing progress and a failure; a paid order closes it through its host. Opened
 * without a method (a payment left pending), it waits for that payment's answer.
 */
class EmbeddedPaymentFragment : BottomSheetDialogFragment() {
    /** The graph's factory of the host activity, with this screen's arguments as saved state. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = CoroutineBuilders.createModelFromFragment(this, super.defaultViewModelProviderFactory)
    /**
     * Scoped to this fragment and built by the graph factory above.
     */
    private val viewModel: PaymentViewModel by viewModels()

    /**
     * Read from the arguments on every access. It is null when the screen was opened for a pending
     * payment.
     */
    private val method get() = BundleCompat.getParcelable(requireArguments(), "selectedPaymentMethod", PaymentMethods::class.java)
    /**
     * Without an "orderId" argument, the order of the saved pending payment is used.
     */
    private val orderId get() = requireArguments().getString("orderId") ?: PaymentPrefs.pendingPayment().orderId

    /**
     * Compose state, so the sheet redraws whenever these flags change.
     */
    private var paying by mutableStateOf(false)
    private var failed by mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Any event other than PaymentAuthorizedEvent, including every error, ends paying and
            // shows the failure text.
            merge(viewModel.uiEvents.events, viewModel.errors.filterNotNull()).collect {
                if (it !is PaymentAuthorizedEvent) {
                    paying = false
                    failed = true
                }
            }
        }
        // Only the first non-null paid order id calls onPaid; later ones are ignored.
        lifecycleScope.launch { viewModel.paidOrderId.filterNotNull().first().let { onPaid() } }
        // A pending payment was made elsewhere: only its answer is awaited.
        val pendingOrderId = orderId
        // Only a screen opened without a method, and with an order id from the arguments or the
        // saved pending payment, waits.
        if (method == null && pendingOrderId != null) {
            paying = true
            // Runs in the view model's scope, not the fragment's. The order is marked paid only
            // when awaitPayment returns true.
            viewModel.viewModelScope.launch { if (viewModel.awaitPayment(pendingOrderId)) viewModel.markOrderPaid(pendingOrderId) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent {
                Column(Modifier.padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    if (failed) Text(stringResource(R.string.ep_payment_failed))
                    // While paying, the button is hidden, so no second payment can start from
                    // here.
                    if (paying) Text(stringResource(R.string.ep_paying)) else Button({ pay(method?.adyenPayload) }) { Text(stringResource(R.string.ep_pay)) }
                }
            }
        }

    /** Pays the order with the selected method, [paymentData] being what the provider made of it. */
    private fun pay(paymentData: String?) {
        // Without a selected method, nothing happens and the flags stay as they were.
        val method = method ?: return
        paying = true
        // Clears the text left by an earlier failure.
        failed = false
        val payload = AuthorizationPayload(
            paymentMethod = paymentData,
            type = method.paymentType?.name,
            paymentDataFor = "adyenAuthorizationPayload",
            customData = AdyenCustomPayload(method.adyenPayload?.let { method.toAdyenPaymentMethod().type }.orEmpty(), method.cardIdentifier).toJson(),
        )
        // orderId!! throws when neither the arguments nor the saved pending payment hold an order
        // id. A missing itemId or returnUrl is sent as empty.
        viewModel.submitPayment(
            payload, method, orderId!!, requireArguments().getString("itemId").orEmpty(), 0L,
            requireArguments().getString("returnUrl").orEmpty(),
        )
    }

    /** The order is paid: a donation's host shows its success screen; every host closes this screen. */
    private fun onPaid() {
        // The saved pending payment is replaced by a fresh one once the order is paid.
        PaymentPrefs.pending = PaymentPrefs.PendingPayment()
        // Only the first matching branch runs, so a host implementing several interfaces is
        // handled as the first one. A host matching none leaves this screen open.
        when (val host = activity) {
            is DonationListener -> {
                // The success screen starts before the payment dialog is dismissed.
                startActivity(Intent(host, PostPurchaseActivity::class.java).putExtra(PostPurchaseActivity.EXTRA_DONATION, true))
                host.dismissPaymentDialog()
            }
            is OrderStateMapping -> host.dismissPaymentFragment()
            is ItemEventCallbacks -> host.dismissEmbeddedPayment()
            is PaymentResultListener -> host.onPaymentDismissed()
        }
    }

    /** A payment redirect that came back to the host activity: its result authorizes the payment. */
    fun handleNewIntent(intent: Intent) {
        // Without an order id, the redirect is ignored.
        val id = orderId ?: return
        viewModel.viewModelScope.launch { viewModel.authorizePayment(id, "redirect", AuthorizationPayload(paymentMethod = intent.dataString)) }
    }

    /** A provider's outcome: the error a payment failed with, or the Venmo account it is paid with. */
    fun deliverPaymentResult(paymentError: Exception? = null, venmoAccountNonce: VenmoAccountNonce? = null) {
        // An error takes precedence over a nonce; if both are null, nothing happens. The nonce's
        // string is paid through pay, which needs a selected method.
        if (paymentError != null) viewModel.errors.value = ErrorEvent(paymentError) else venmoAccountNonce?.let { pay(it.string) }
    }

    /** The provider's next payment step, taken in another app: the payment is left pending until it answers. */
    fun handleAction(provider: PaymentProvider, action: Action?, payload: SatispayPayload?) {
        // Saved with the current order id; this is what orderId falls back to when the screen is
        // reopened without arguments.
        PaymentPrefs.pending = PaymentPrefs.PendingPayment(provider, payload, action, orderId, true)
    }

    /** The result of the provider's app (Satispay) the payment was handed to: the payment is checked now. */
    fun handleActivityResult(resultCode: Int, data: Intent?) {
        val id = orderId ?: return
        // The order is refreshed whatever the result code is.
        viewModel.viewModelScope.launch { viewModel.refreshOrder(id) }
    }

    /** The provider's next payment step, as the donation screen hands it over. */
    fun startAction(provider: PaymentProvider, action: Action?, payload: SatispayPayload?) =
        handleAction(provider, action, payload)

    /** A Venmo payment's outcome, as the donation screen hands it over. */
    fun handleResult(venmoAccountNonce: VenmoAccountNonce? = null, error: Exception? = null) =
        deliverPaymentResult(error, venmoAccountNonce)

    /** A Venmo payment's outcome, as the flash sale screen hands it over. */
    fun sendResult(venmoResult: VenmoAccountNonce? = null, error: Exception? = null) =
        deliverPaymentResult(error, venmoResult)

    /** A Venmo payment's outcome, as the item screen hands it over. */
    fun deliverResult(venmoAccountNonce: VenmoAccountNonce? = null, error: Exception? = null) =
        deliverPaymentResult(error, venmoAccountNonce)
}
