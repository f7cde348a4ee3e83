/*
 * Shows one item's detail screen and carries its purchase through checkout and payment. onCreate
 * inflates the binding, attaches view-model observers and click handlers, loads the item and, when
 * the launching intent asks for it, reopens a pending payment. Each checkout step is a sheet or a
 * dialog, chosen by the view model's checkout flag, and all of them are shown under the "CHECKOUT"
 * tag. The embedded payment lives under its own tag, and the payment callbacks, activity results
 * and redirect intents are forwarded to it by looking it up. The download-complete receiver
 * registered in onCreate is unregistered in onDestroy, so those two calls must stay paired.
 */
package com.app.tgtg.activities.itemview

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.animation.ValueAnimator
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.checkout.DeferredLayoutListener
import app.payment.PaymentViewModel
import app.checkout.PaymentDialogFragment
import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import app.checkout.EmbeddedPaymentFragment
import com.adyen.checkout.components.core.action.Action
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.SatispayPayload
import config.CheckoutConfig
import databinding.ItemViewBinding
import dialogs.CheckoutDialogFactory
import events.ItemEventCallbacks
import extensions.buyButtonText
import extensions.setClickAction
import helpers.ActivityHelper
import app.obnedor.injection.ActivityInjector
import itemdetail.ItemClickListener
import itemdetail.ItemMotionLambda
import itemdetail.ItemSuspendLambda
import app.itemview.ItemViewLambda
import app.itemview.ItemViewViewModel
import java.text.ParseException
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.launch
import lambdas.ItemStateLambda
import motion.MotionListenerLambda
import navigation.ItemNavigationCallbacks
import navigation.OrderStateMapping
import observers.ItemObserver
import app.biometric.PaymentCallbacks
import app.database.PaymentPrefs
import receivers.ReceiverCompat
import app.data.ItemRepository
import app.ui.util.ComposeUiUtils
import utils.DateHelper
import app.ui.items.DismissHandler
import utils.MotionTransitionListener
import preferences.Preferences
import venmo.PaymentCallback
import com.braintreepayments.api.VenmoAccountNonce

class ItemViewActivity :
    ActivityInjector(8),
    OrderStateMapping,
    ItemNavigationCallbacks,
    PaymentCallbacks,
    PaymentCallback,
    app.checkout.PaymentCallbacks,
    ItemEventCallbacks {
    /**
     * Assigned in onCreate. The companion helpers and postBannerUpdate read it, so none of them
     * may run before onCreate.
     */
    lateinit var binding: ItemViewBinding

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var itemRepository: ItemRepository

    @Inject
    lateinit var checkoutConfig: CheckoutConfig

    @Inject
    lateinit var dismissHandler: DismissHandler

    lateinit var activityHelper: ActivityHelper

    lateinit var orderFlowHelper: ActivityHelper
    val viewModel: ItemViewViewModel by viewModels()

    /**
     * Created lazily on its first use, which is the registration in onCreate. The same instance
     * must reach unregisterReceiver in onDestroy, or the unregister call will not match it.
     */
    private val downloadReceiver by lazy { DownloadCompleteReceiver(this) }

    /**
     * Added to the back-press dispatcher in onCreate and removed again in onDestroy.
     */
    private val backPressedCallback: OnBackPressedCallback = androidx.activity.J_2(11, this)

    companion object {
        /** The scroll content's bottom padding, in dp, before the bottom bar is measured. */
        const val DEFAULT_VALUE = 0

        // When showing, the overlay waits 250 ms and then fades in over 250 ms, so it reaches full
        // opacity as its 500 ms slide ends. When hiding, it fades out during the first 250 ms of
        // its slide back.
        @JvmStatic
        fun animateOverlayVisibility(activity: ItemViewActivity, showAnim: Boolean) {
            val duration = 500L
            // With the 500 ms duration this gives 250 ms, used both as the fade length and as the
            // show delay.
            val halfDuration = duration / 2
            val view = activity.binding.overlayView
            if (showAnim) {
                view.animate().alpha(1f).setStartDelay(halfDuration).setDuration(halfDuration)
                // Showing moves the overlay up by its own height and hiding moves it back to where
                // it started.
                view.animate().translationY((-view.height).toFloat()).setDuration(duration)
            } else {
                view.animate().alpha(0f).setDuration(halfDuration)
                view.animate().translationY(0f).setDuration(duration)
            }
        }

        // Runs between 0 and the content container's current height for 250 ms. When collapsing,
        // it starts from whatever height the container has at the moment of the call.
        @JvmStatic
        fun animateContentHeight(activity: ItemViewActivity, isExpanding: Boolean) {
            val animator =
                if (isExpanding) {
                    ValueAnimator.ofFloat(0f, activity.binding.contentContainer.height.toFloat())
                } else {
                    ValueAnimator.ofFloat(activity.binding.contentContainer.height.toFloat(), 0f)
                }
            animator.addUpdateListener(w1.s0_2(1, activity, animator))
            animator.duration = 250
            animator.start()

            // Set as soon as the animation starts, not when it ends, so code reading isExpanded
            // during the animation already sees the target state.
            activity.viewModel.isExpanded = isExpanding
        }

        // Tracks the screen event before the item is checked. If the item is still null, the event
        // is logged but no checkout is shown.
        @JvmStatic
        fun openCheckout(activity: ItemViewActivity) {
            // onResume refreshes the item only while pendingRefresh is true, so clearing it here
            // skips that refresh when the user comes back from checkout.
            activity.viewModel.pendingRefresh = false
            activity.trackScreenEvent("Pre_Purchase_Popup")
            if (activity.viewModel.checkoutFlag.isEnabled()) {
                val baseItem = activity.viewModel.item.value ?: return
                CheckoutDialogFactory.newPrePurchaseSheet(baseItem, activity.viewModel.getCheckoutType(), "adyencheckout://com.app.tgtg.itemview", activity.viewModel.getDestination())
                    .show(activity.supportFragmentManager, "CHECKOUT")
            } else {
                val baseItem = activity.viewModel.item.value ?: return
                CheckoutDialogFactory.newPrePurchaseDialog(baseItem, activity.viewModel.getCheckoutType(), "adyencheckout://com.app.tgtg.itemview", activity.viewModel.getDestination())
                    .show(activity.supportFragmentManager, "CHECKOUT")
            }
        }
    }

    /**
     * Uses the same flag rule as openCheckout: a sheet when the flag is enabled, otherwise a
     * dialog, both under the "CHECKOUT" tag.
     */
    override fun showCheckout(item: BasicItem, orderId: String?, option: Boolean) {
        if (viewModel.checkoutFlag.isEnabled()) {
            CheckoutDialogFactory.newCheckoutSheet(item, orderId, "adyencheckout://com.app.tgtg.itemview", option)
                .show(supportFragmentManager, "CHECKOUT")
        } else {
            CheckoutDialogFactory.newCheckoutDialog(item, orderId, "adyencheckout://com.app.tgtg.itemview", option)
                .show(supportFragmentManager, "CHECKOUT")
        }
    }

    /**
     * When no embedded payment fragment is attached, the error is dropped. The same holds for the
     * Venmo nonce and the payment action below.
     */
    override fun onPaymentError(error: Exception) {
        getEmbeddedPaymentFragment()?.deliverResult(error = error)
    }

    override fun onVenmoSuccess(venmoAccountNonce: VenmoAccountNonce) {
        getEmbeddedPaymentFragment()?.deliverResult(venmoAccountNonce)
    }

    /**
     * Passes the provider, action and payload through unchanged; either of the last two may be
     * null.
     */
    override fun onPaymentAction(provider: PaymentProvider, action: Action?, payload: SatispayPayload?) {
        getEmbeddedPaymentFragment()?.handleAction(provider, action, payload)
    }

    override fun showPaymentSheet(item: BasicItem, orderId: String?) {
        if (viewModel.checkoutFlag.isEnabled()) {
            CheckoutDialogFactory.newPaymentSheet(item, orderId)
                .show(supportFragmentManager, "CHECKOUT")
        } else {
            CheckoutDialogFactory.newPaymentDialog(item, orderId, "adyencheckout://com.app.tgtg.itemview")
                .show(supportFragmentManager, "CHECKOUT")
        }
    }

    /**
     * Does nothing once the activity is finishing or destroyed. Otherwise it dismisses only a
     * fragment that is still added.
     */
    override fun dismissEmbeddedPayment() {
        if (isFinishing || isDestroyed) return
        getEmbeddedPaymentFragment()?.takeIf { it.isAdded }?.dismiss()
    }

    override fun showOrderSheet(item: BasicItem, orderId: String?) {
        if (viewModel.checkoutFlag.isEnabled()) {
            CheckoutDialogFactory.newOrderSheet(item, orderId, "adyencheckout://com.app.tgtg.itemview")
                .show(supportFragmentManager, "CHECKOUT")
        } else {
            CheckoutDialogFactory.newOrderDialog(item, orderId, "adyencheckout://com.app.tgtg.itemview")
                .show(supportFragmentManager, "CHECKOUT")
        }
    }

    /**
     * Only request code 1245 is forwarded to the embedded payment; every other result goes to
     * super alone.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1245) {
            getEmbeddedPaymentFragment()?.handleActivityResult(resultCode, data)
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Fix the font scale at 1.0 on a copy of the base context's configuration
        val config = Configuration(newBase?.resources?.configuration)
        config.fontScale = 1.0f
        // Applied before super.attachBaseContext because an override configuration can only be set
        // before the context's resources are first used. The copy keeps the rest of the base
        // configuration, so only text scaling stops following the system setting.
        applyOverrideConfiguration(config)
        super.attachBaseContext(newBase)
    }

    /**
     * Returns null both when no fragment carries the tag and when the fragment under it has
     * another type.
     */
    fun getEmbeddedPaymentFragment(): EmbeddedPaymentFragment? {
        return supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as? EmbeddedPaymentFragment
    }

    /**
     * Posting delays the animation until the root view's queued work has run, after layout. The
     * slide distance uses the overlay's measured height, which is 0 before layout.
     */
    fun postBannerUpdate(showBanner: Boolean) {
        binding.root.post {
            animateOverlayVisibility(this, showBanner)
        }
    }

    fun updateBuyButton() {
        // Requires a loaded item; the !! throws if the item LiveData has no value yet.
        val item = viewModel.item.value!!

        val purchaseButtonText = buyButtonText(this, item)

        binding.btnPositive.apply {
            text = purchaseButtonText
            isEnabled = false
            setOnClickListener(null)
        }
    }

    /**
     * Builds the list of notices shown for the item and sends them with the source. For example, a
     * weCare store with MUST_BRING_PACKAGING and a pickup starting tomorrow gives Allergens,
     * Container_Required and Future_Item. A null item still sends the event, with an empty list
     * and a null item type.
     */
    fun trackScreenEvent(source: String) {
        // Silently block NTK if this is a donation type
        if ("donation" == viewModel.getCheckoutType()) {
            return
        }
        val item = viewModel.item.value

        val knowTypes = mutableListOf<String>()

        // A weCare value of true adds Allergens and false adds Surprise; a null value adds
        // neither.
        item?.store?.weCare?.let {
            knowTypes.add(
                if (it) {
                    "Allergens"
                } else {
                    "Surprise"
                },
            )
        }
        // Packaging options other than the three listed add nothing.
        item?.information?.packagingOption?.let {
            when (it) {
                PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY -> {
                    knowTypes.add("Bag_Fee")
                }

                PackagingOptions.ADDITIONAL_CHARGES_MANDATED -> {
                    knowTypes.add("Bag_Fee_Mandated")
                }

                PackagingOptions.MUST_BRING_PACKAGING -> {
                    knowTypes.add("Container_Required")
                }

                else -> {
                    // no-op
                }
            }
        }

        // Future_Item is added only for a start that is not today and lies after now, so a past
        // start adds nothing. A ParseException is swallowed, and the event is then sent without
        // Future_Item.
        item?.pickupInterval?.intervalStart?.let { intervalStart ->
            try {
                val date = DateHelper.parseDate(intervalStart)

                val calendar = Calendar.getInstance()
                calendar.time = date!!

                if (!DateHelper.isToday(intervalStart)) {
                    if (calendar.time.after(Calendar.getInstance().time)) {
                        knowTypes.add("Future_Item")
                    }
                }
            } catch (e: ParseException) {
            }
        }

        viewModel.trackEvent(
            AnalyticsEvent.SCREEN_NEED_TO_KNOW,
            mapOf(
                AnalyticsParam.SOURCE to source,
                AnalyticsParam.KNOW_TYPE to knowTypes,
                AnalyticsParam.ITEM_TYPE to (viewModel.item.value?.itemTypeForTrackingValue()),
            ),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The hardware acceleration window flag is set only above API 25.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            )
        }
        binding = ItemViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(backPressedCallback)

        val isResuming = intent.getBooleanExtra(
            "resumePaymentFlow",
            false
        )

        // On API 33 and higher registration goes through ReceiverCompat; older versions call
        // registerReceiver directly with the same filter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverCompat.register(this,
                downloadReceiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        } else {
            registerReceiver(
                downloadReceiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        }

        // Every state LiveData is observed with this activity as lifecycle owner, so updates
        // arrive only while the activity is started and stop when it is destroyed.
        viewModel.item.observe(this, ItemObserver(4, ItemViewLambda(this, 1)))

        viewModel.statusMessage.observe(this, ItemObserver(4, ItemStateLambda(19, this, viewModel)))
        viewModel.loadingState.observe(this, ItemObserver(4, ItemViewLambda(this, 3)))
        viewModel.errorState.observe(this, ItemObserver(4, ItemViewLambda(this, 5)))
        viewModel.purchaseState.observe(this, ItemObserver(4, ItemViewLambda(this, 4)))
        viewModel.sideEffects.observe(this, ItemObserver(4, ItemViewLambda(this, 5)))
        viewModel.nearbyStores.observe(this, ItemObserver(4, ItemViewLambda(this, 2)))

        binding.backButton.setOnClickListener(ItemClickListener(this, 0))
        binding.shareButton.setOnClickListener(ItemClickListener(this, 1))
        binding.favoriteButton.setOnClickListener(ItemClickListener(this, 2))

        binding.btnPositive.setClickAction(ItemViewLambda(this, 7))

        binding.pickupView.binding.purchaseButton.setOnClickListener(
            ItemClickListener(
                this,
                3,
            ),
        )

        // Called after the observers are attached, so the first loaded values reach them.
        viewModel.loadItem()

        // Rebuilds the embedded payment from the pending payment in PaymentPrefs and the saved
        // item_id. It is shown under the tag that getEmbeddedPaymentFragment looks up, so later
        // callbacks and redirects reach it.
        if (isResuming) {
            val prefs = PaymentPrefs.pendingPayment()

            val itemId = viewModel.savedState.get<String>("item_id")

            CheckoutDialogFactory.newEmbeddedPayment(
                prefs.provider,
                prefs.payload,
                prefs.action,
                prefs.orderId,
                prefs.pending,
                itemId,
            ).show(
                supportFragmentManager,
                "EmbeddedPaymentFragment",
            )
        }

        binding.pickupView.setDiscountLabelMapper(dismissHandler)
        binding.bottomBar.viewTreeObserver.addOnGlobalLayoutListener(DeferredLayoutListener(binding.bottomBar, binding, this, 1))
        // Every fragment attached to this manager passes through onCheckoutStep, which ignores all
        // but the two payment fragment types.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment -> onCheckoutStep(fragment) }
        // The block runs in the activity's lifecycle scope, so it is cancelled when the activity
        // is destroyed.
        lifecycleScope.launch(block = ItemSuspendLambda(this, null))

        binding.motionLayout.setTransitionListener(
            MotionTransitionListener(
                ItemMotionLambda(
                    this,
                    1,
                ),
                MotionListenerLambda(15, this),
            ),
        )

        // Together these let the window draw behind a transparent status bar. Light status-bar
        // appearance gives the bar dark icons to suit a light background.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = ResourcesCompat.getColor(resources, R.color.transparent, null)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // An intent with item_id opens another item: this instance finishes and a new one starts
        // with the custom zoom and slide transition. Any other intent is treated as a payment
        // redirect, logged with its data string and handed to the embedded payment.
        if (intent != null && intent.hasExtra("item_id")) {
            finish()
            val options = ComposeUiUtils.makeCustomTransitionBundle(
                this,
                R.anim.zoom_out_main,
                R.anim.slide_in_up
            )
            startActivity(intent,
                options)
        } else {
            intent?.let { newIntent ->
                viewModel.trackEvent(
                    AnalyticsEvent.DEBUG_ADYEN_REDIRECT_HANDLE_INTENT,
                    mapOf(
                        AnalyticsParam.TYPE to newIntent.dataString,
                    ),
                )
                getEmbeddedPaymentFragment()?.handleNewIntent(newIntent)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.loadingView.visibility = View.GONE
    }

    /**
     * The callback is removed and the receiver unregistered before super.onDestroy, matching their
     * setup in onCreate.
     */
    override fun onDestroy() {
        backPressedCallback.remove()
        unregisterReceiver(downloadReceiver)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes with the current item value, which may be null if loading has not finished.
        if (viewModel.pendingRefresh) {
            viewModel.refreshItem(viewModel.item.value)
        }
    }

    /**
     * The checkout opened here goes on here, as on the donation and flash sale screens: the checkout
     * sheet reserves the order and hands it to the embedded payment, which pays it; the paid order
     * (also a resumed one) plays the purchase animation. A saved-card payment dialog pays its order
     * the same way once its prompt confirms the card.
     */
    fun onCheckoutStep(fragment: Fragment) {
        // Only the embedded payment and the payment dialog are tracked; every other attached
        // fragment is ignored.
        if (fragment !is EmbeddedPaymentFragment && fragment !is PaymentDialogFragment) return
        // The observer is called for each lifecycle event of the fragment, but only ON_CREATE
        // starts the payment and the wait. That lets the fragment's view model be read once the
        // fragment exists.
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event != Lifecycle.Event.ON_CREATE) return@LifecycleEventObserver
            (fragment as? PaymentDialogFragment)?.startPayment()
            lifecycleScope.launch {
                // Suspends until the fragment-scoped PaymentViewModel reports its first non-null
                // paid order id; later values are ignored. Only the payment dialog is dismissed
                // afterwards, and the embedded payment is left open.
                ViewModelProvider(fragment)[PaymentViewModel::class.java].paidOrderId.filterNotNull().first()
                viewModel.purchaseState.value = true
                (fragment as? PaymentDialogFragment)?.dismiss()
            }
        })
    }

    /** The payment dialog gave the item back: it is paid through the checkout sheet, opened again after the prompt. */
    override fun onItemPayment(item: BasicItem, paymentMethod: PaymentMethods?) =
        showCheckout(item, null, true)
}
