/*
 * Runs a donation screen that first gets the donated item from the launching intent or loads it by
 * id, then fills the header views and wires the back and confirm buttons to DonationCallback.
 * Through DonationNavigator it opens checkout sheets or dialogs, each under the tag "CHECKOUT" and
 * with the same return URL. Payment events, meaning Venmo results, activity results and new
 * intents, are passed to an EmbeddedPaymentFragment looked up by its tag. When the intent asks to
 * resume payment, that fragment is created at start from stored payment settings.
 */
package com.app.tgtg.activities.donations

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.adyen.checkout.components.core.action.Action
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.SatispayPayload
import com.braintreepayments.api.VenmoAccountNonce
import com.braintreepayments.api.VenmoListener
import app.donation.DonationCallback
import app.donation.DonationFlowCollector
import app.donation.DonationItemLoader
import app.donation.DonationViewModel
import app.donation.LayoutActionListener
import listeners.DonationListener
import listeners.DonationNavigator
import app.obnedor.injection.ActivityInjector
import databinding.ActivityDonationBinding
import app.checkout.EmbeddedPaymentFragment
import dialogs.newCheckoutDialog
import dialogs.newCheckoutSheet
import dialogs.newDonationSheet
import dialogs.newEmbeddedPayment
import app.database.PaymentPrefs
import payment.PaymentCallback
import analytics.AnalyticsEvent
import compat.getParcelable
import util.launch
import util.launchOn
import util.loadImage
import util.setClickListener
import kotlinx.coroutines.Dispatchers

class DonationActivity : ActivityInjector(3), DonationListener, DonationNavigator,
    PaymentCallback, VenmoListener {
    lateinit var binding: ActivityDonationBinding

    val viewModel by viewModels<DonationViewModel>()
    /**
     * Enabled from the start with an empty body, so a system back press does nothing while this
     * callback is registered. Leaving the screen goes through the ibBack button instead.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {}
    }

    override fun onDestroy() {
        // Detaches the callback that onCreate added to the back dispatcher.
        backPressedCallback.remove()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDonationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(backPressedCallback)

        // A passed item takes priority over an item id. The !! throws if the extra exists but
        // cannot be read as a BasicItem.
        if (intent.hasExtra("donation")) {
            viewModel.donation =
                intent.getParcelable("donation", BasicItem::class.java)!!
        } else {
            // The UI code further down reads viewModel.donation, so on this path it depends on the
            // loader having set it before those lines run.
            if (intent.hasExtra("itemId")) {
                // blocks until the donation item has been loaded
                launchOn(Dispatchers.IO, DonationItemLoader(viewModel, intent.getStringExtra(
                    "itemId")!!))
            } else {
                // With neither extra there is nothing to show, so the activity closes. The return
                // skips all later setup, which would otherwise read an unset donation.
                Toast.makeText(this, R.string.msg_something_went_wrong, Toast.LENGTH_SHORT).show()
                finishAfterTransition()
                return
            }
        }


        val isResumePayment =
            intent.getBooleanExtra("resumePaymentFlow", false)

        setClickListener(
            binding.ibBack,
            DonationCallback(
                this,
                0
            )
        )

        setClickListener(
            binding.btnPositive,
            DonationCallback(this, 1)
        )

        // Resuming builds the fragment from saved settings with an empty shopper reference. It is
        // shown under the same tag that getEmbeddedPaymentFragment searches for, so later payment
        // events reach it.
        if (isResumePayment) {
            val paymentSettings = PaymentPrefs.getSettings()

            val fragment = newEmbeddedPayment(
                clientKey = paymentSettings.clientKey,
                environment = paymentSettings.environment,
                currency = paymentSettings.currency,
                locale = paymentSettings.locale,
                isTestMode = paymentSettings.isTestMode,
                shopperReference = ""
            )

            fragment.show(supportFragmentManager, "EmbeddedPaymentFragment")
        }

        // handle UI update
        loadImage(viewModel.donation.information.logoPicture.currentUrl,
            binding.donationInfo.donationLogo)
        // Both !! throw if the store name or the description is null.
        binding.donationInfo.storeName.text = viewModel.donation.store.storeNameAndBranch!!
        binding.donationInfo.description.text = viewModel.donation.information.description!!

        // The listener is attached to the bottom bar's view tree observer, so it is called on that
        // view's layout passes.
        binding.bottomNav.viewTreeObserver.addOnGlobalLayoutListener(LayoutActionListener(0,
            binding.bottomNav,
            this))

        // The collector runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        launch(lifecycleScope, block = DonationFlowCollector(this))
        // analytics
        viewModel.eventTrackingManager.track(AnalyticsEvent.SCREEN_DONATION)
    }

    /**
     * All three checkout variants pass the same return URL and use one fragment tag.
     */
    override fun showDonationBottomSheet(item: BasicItem, source: String?) {
        newDonationSheet(item, source, "adyencheckout://com.app.tgtg.donation").show(supportFragmentManager,
            "CHECKOUT")
    }

    override fun showDonationCheckout(item: BasicItem, source: String?, embedded: Boolean) {
        newCheckoutDialog(item,
            source,
            "adyencheckout://com.app.tgtg.donation",
            embedded).show(supportFragmentManager, "CHECKOUT")
    }

    override fun showDonationCheckoutSheet(item: BasicItem, source: String?) {
        newCheckoutSheet(item, source, "adyencheckout://com.app.tgtg.donation").show(supportFragmentManager,
            "CHECKOUT")
    }

    /**
     * All the payment forwarding methods below do nothing when no embedded payment fragment is
     * currently added.
     */
    override fun dismissPaymentDialog() {
        getEmbeddedPaymentFragment()?.dismiss()
    }

    override fun startPaymentAction(
        provider: PaymentProvider,
        action: Action?,
        payload: SatispayPayload?,
    ) {
        getEmbeddedPaymentFragment()?.startAction(provider, action, payload)
    }

    override fun onVenmoFailure(error: Exception) {
        getEmbeddedPaymentFragment()?.handleResult(error = error)
    }

    override fun onVenmoSuccess(venmoAccountNonce: VenmoAccountNonce) {
        getEmbeddedPaymentFragment()?.handleResult(venmoAccountNonce)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 1245 are passed to the fragment; all other codes go to the
        // superclass alone.
        if (requestCode == 1245) {
            getEmbeddedPaymentFragment()?.handleActivityResult(resultCode, data)
        }
    }

    /**
     * Returns null both when no fragment has the tag and when the fragment found has a different
     * type.
     */
    fun getEmbeddedPaymentFragment(): EmbeddedPaymentFragment? {
        val fragment = supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment")
        return if (fragment is EmbeddedPaymentFragment) fragment else null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Passes the new intent to the embedded payment fragment, if one is shown.
        intent?.let { newIntent ->
            getEmbeddedPaymentFragment()?.handleNewIntent(newIntent)
        }
    }
}
