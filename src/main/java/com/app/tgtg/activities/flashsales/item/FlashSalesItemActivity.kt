/*
 * Hosts a Compose item screen and serves as the callback target for checkout and payment. The show
 * methods open checkout UI, and the payment methods forward results to the fragment tagged
 * EmbeddedPaymentFragment. Each show method chooses a PaymentSheetFragment or a
 * CheckoutDialogFactory dialog by the view model's checkout flag, always under the tag CHECKOUT.
 * onCreate sets the payment request flags before starting the checkout observer, and onDestroy
 * releases the back callback before base teardown.
 */
package com.app.tgtg.activities.flashsales.item

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import app.checkout.EmbeddedPaymentFragment
import dialogs.CheckoutDialogFactory
import app.checkout.PaymentSheetFragment
import com.adyen.checkout.components.core.action.Action
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.SatispayPayload
import common.CheckoutCallbacks
import common.OrderStateMapping
import flashitem.CheckoutBackCallback
import app.payment.CheckoutViewModel
import flashitem.observeCheckout
import app.obnedor.injection.ActivityInjector
import kotlinx.coroutines.launch
import app.biometric.PaymentCallbacks
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsControllerCompat
import venmo.PaymentCallback
import com.braintreepayments.api.VenmoAccountNonce

class FlashSalesItemActivity : ActivityInjector(5), PaymentCallbacks, OrderStateMapping,
    CheckoutCallbacks, PaymentCallback {
    val viewModel by ViewModelLazy(
        CheckoutViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )
    private val backCallback = CheckoutBackCallback(this)

    override fun attachBaseContext(newBase: Context?) {
        // A copy, so the base context's shared configuration keeps its own font scale.
        val config = Configuration(newBase?.resources?.configuration)
        config.fontScale = 1.0F
        // This must run before super.attachBaseContext and before resources are first read, since
        // applyOverrideConfiguration throws IllegalStateException once resources exist. A
        // fontScale of 1.0 keeps system text-size settings from scaling this screen.
        applyOverrideConfiguration(config)

        super.attachBaseContext(newBase)
    }

    override fun showCheckoutSheet(
        item: BasicItem,
        defaultBuyDynamicLink: String?,
        isBackFromBiometrics: Boolean
    ) {
        // The flag is read on each call. When it is enabled, a payment-sheet fragment is shown;
        // otherwise a dialog is shown. Both get the same item, link and biometrics flag.
        if (viewModel.checkoutFeature.isEnabled()) {
            PaymentSheetFragment.newCheckoutPaymentSheet(
                item = item,
                defaultBuyDynamicLink = defaultBuyDynamicLink,
                paymentItemViewReturnUrl = "adyencheckout://itemview.example",
                isBackFromBiometrics = isBackFromBiometrics
            ).show(
                supportFragmentManager,
                "CHECKOUT"
            )
        } else {
            CheckoutDialogFactory.newCheckoutDialog(
                item = item,
                defaultBuyDynamicLink = defaultBuyDynamicLink,
                returnUrl = "adyencheckout://itemview.example",
                isBackFromBiometrics = isBackFromBiometrics
            ).show(
                supportFragmentManager,
                "CHECKOUT"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onBackPressedDispatcher.addCallback(backCallback)

        // A null or empty item id also sets initialPaymentRequested. For example, an id of "" sets
        // both flags, while any non-empty id sets only paymentRequested.
        if (viewModel.itemId().isNullOrEmpty()) {
            viewModel.initialPaymentRequested.value = true
        }
        viewModel.paymentRequested.value = true
        // Launched after both flags hold their values, in viewModelScope, so it is not cancelled
        // when this activity is recreated.
        viewModel.viewModelScope.launch { viewModel.observeCheckout() }

        val composeView = ComposeView(this)
        composeView.setContent {
            // The screen gets the same back callback that was registered with the dispatcher
            // above.
            FlashSalesItemScreen(viewModel, backCallback)
        }
        setContentView(composeView)

        // Draw an opaque, coloured status bar instead of a translucent one
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // statusBarColor only takes effect with the system-bar background flag set and translucent
        // status cleared, which is why those flags come first.
        window.statusBarColor = ResourcesCompat.getColor(resources, 2131099733, null)

        // The insets controller for the API level (the library picks it) requests light status
        // bars: dark status bar icons to stay readable on the coloured status bar set above.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
    }

    /**
     * Uses the same flag switch but without the biometrics flag. The sheet side uses the
     * checkout-flow sheet, and the dialog side the order dialog.
     */
    override fun showCheckoutFlow(item: BasicItem, defaultBuyDynamicLink: String?) {
        if (viewModel.checkoutFeature.isEnabled()) {
            PaymentSheetFragment.newCheckoutFlowPaymentSheet(
                item = item,
                defaultBuyDynamicLink = defaultBuyDynamicLink,
                paymentItemViewReturnUrl = "adyencheckout://itemview.example"
            ).show(
                supportFragmentManager,
                "CHECKOUT"
            )
        } else {
            CheckoutDialogFactory.newOrderDialog(
                item = item,
                defaultBuyDynamicLink = defaultBuyDynamicLink,
                returnUrl = "adyencheckout://itemview.example"
            ).show(
                supportFragmentManager,
                "CHECKOUT"
            )
        }
    }

    /**
     * Only the dialog branch is given the return URL; the sheet gets just the item and link.
     */
    override fun showPaymentSheet(item: BasicItem, defaultBuyDynamicLink: String?) {
        if (viewModel.checkoutFeature.isEnabled()) {
            PaymentSheetFragment.newPaymentSheet(
                item = item,
                defaultBuyDynamicLink = defaultBuyDynamicLink
            ).show(
                supportFragmentManager,
                "CHECKOUT"
            )
        } else {
            CheckoutDialogFactory.newPaymentDialog(
                item = item,
                defaultBuyDynamicLink = defaultBuyDynamicLink,
                returnUrl = "adyencheckout://itemview.example"
            ).show(
                supportFragmentManager,
                "CHECKOUT"
            )
        }
    }

    override fun onPaymentAction(
        provider: PaymentProvider,
        action: Action?,
        payload: SatispayPayload?
    ) {
        // A missing fragment, or one of another type, makes this a no-op, as in the two result
        // methods below.
        supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment")
            ?.let { (it as? EmbeddedPaymentFragment)?.handleAction(provider, action, payload) }
    }

    override fun onVenmoSuccess(venmoAccountNonce: VenmoAccountNonce) {
        // Venmo success and errors both reach the fragment through sendResult, each filling a
        // different named argument.
        supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment")
            ?.let { (it as? EmbeddedPaymentFragment)?.sendResult(venmoResult = venmoAccountNonce) }
    }

    override fun onPaymentError(error: Exception) {
        supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment")
            ?.let { (it as? EmbeddedPaymentFragment)?.sendResult(error = error) }
    }

    override fun dismissPaymentFragment() {
        // Nothing is looked up once the activity is finishing or destroyed, and the fragment is
        // dismissed only while it is added.
        if (!this.isFinishing && !this.isDestroyed) {
            supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment")
                ?.let {
                    if (it is EmbeddedPaymentFragment && it.isAdded) {
                        it.dismiss()
                    }
                }
        }
    }

    override fun onDestroy() {
        backCallback.release()

        super.onDestroy()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
