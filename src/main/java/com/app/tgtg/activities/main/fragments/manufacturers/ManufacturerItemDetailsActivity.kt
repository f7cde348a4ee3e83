/*
 * Shows one manufacturer item's detail page, its FAQ rows and its checkout, and passes payment
 * results from Venmo, Satispay and new intents on to the embedded payment fragment. onCreate
 * inflates the binding, wires view-model observers and click handlers, starts the item load, and
 * may reopen the payment fragment when the launching intent asks to resume payment. Page scrolling
 * turns into AppBarTransition values on a shared flow that ObserveHeaderCoroutine applies to the
 * header. FAQ rows are rebuilt by showFaqRows into itemHolders, whose indices prefetchItems,
 * isRowVisible and bindItemRow all share. The seen, unfolded and clicked lists then feed
 * trackFaqActions.
 */
package com.app.tgtg.activities.main.fragments.manufacturers

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import app.ui.handlers.ViewActionHandler
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.obnedor.injection.ActivityInjector
import databinding.ItemRowBinding
import databinding.ManufacturerDetailBinding
import app.checkout.EmbeddedPaymentFragment
import app.checkout.DeferredLayoutListener
import com.adyen.checkout.components.core.action.Action
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.manufacturer.response.ItemDetailsFaqItem
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.SatispayPayload
import com.braintreepayments.api.VenmoAccountNonce
import com.braintreepayments.api.VenmoListener
import config.CheckoutConfig
import dialogs.ItemCheckoutDialogs
import kotlinx.coroutines.launch
import listeners.CheckoutActionListener
import listeners.PaymentResultListener
import app.item.holder.FaqScrollListener
import app.item.holder.ItemViewModel
import app.item.holder.ManufacturerItemActionListener
import app.item.holder.ObserveHeaderCoroutine
import app.item.holder.AppBarTransition
import helpers.ActivityHelper
import kotlinx.coroutines.flow.MutableSharedFlow
import manufacturerui.StageObserver
import app.ui.util.ComposeUiUtils.makeCustomTransitionBundle
import app.biometric.PaymentCallbacks
import app.database.PaymentPrefs
import ui.applyTextAppearance
import util.dpToPx
import util.isNotEmptyList

class ManufacturerItemDetailsActivity : ActivityInjector(17),
    CheckoutActionListener, PaymentResultListener, PaymentCallbacks, VenmoListener {
    var checkoutConfig: CheckoutConfig? = null

    /** Set by the injector (ActivityInjector id 17). */
    lateinit var activityHelper: ActivityHelper

    /** The app bar's collapse steps, mirrored onto the header by ObserveHeaderCoroutine. */
    val appBarTransitions = MutableSharedFlow<AppBarTransition>()

    /**
     * Assigned in onCreate; isRowVisible, toolbarOffset and onDetachedFromWindow read it, so
     * reaching them before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ManufacturerDetailBinding

    val viewModel by viewModels<ItemViewModel>()

    /**
     * One binding per FAQ row, at the same index as its FAQ; showFaqRows clears and refills it,
     * and bindItemRow and isRowVisible index into it.
     */
    private val itemHolders = mutableListOf<ItemRowBinding>()

    /**
     * Indices of rows unfolded at least once; showFaqRows adds an index only if it is absent, so
     * no index repeats.
     */
    private val unfoldedItems = mutableListOf<Int>()

    /**
     * Indices that prefetchItems found visible, sent by trackFaqActions as the SEEN list.
     */
    private val seenItems = mutableListOf<Int>()

    /**
     * Sent by trackFaqActions as the CLICKED list, and only when it is not empty.
     */
    val clickedFaqEventIds = mutableListOf<String>()

    /**
     * Rows already counted as seen, so prefetchItems launches no further checks for them.
     */
    private val loadedIndices = mutableListOf<Int>()

    /**
     * -1 means no row has been counted yet; prefetchItems starts its checks at the index after
     * this one.
     */
    private var lastLoadedIndex = -1

    /**
     * Becomes true once lastLoadedIndex has reached the last index of itemHolders.
     */
    var allItemsLoaded = false

    /**
     * Looked up by tag on each read, so it is null whenever no fragment with that tag is attached;
     * onCreate shows the resumed payment under the same tag.
     */
    private val paymentFragment: EmbeddedPaymentFragment?
        get() = supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as? EmbeddedPaymentFragment

    private var faqScrollListener: FaqScrollListener? = null

    /**
     * Lazy so the icon height is read on first use, after layout, not at construction when it
     * would be 0.
     */
    // Extra offset added to a row's position when checking its visibility
    private val toolbarOffset = lazy { binding.ivLeftIcon.height }

    /**
     * Built disabled, and the dispatcher skips a disabled callback, so back press keeps its
     * default handling until the callback is enabled.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    /**
     * Restarts the activity for intents carrying an item id, otherwise forwards the intent to the payment fragment.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An intent with an item id replaces this screen: finish, then start the new one sliding
        // in from the bottom.
        if (intent != null && intent.hasExtra(EXTRA_ITEM_ID)) {
            finish()
            startActivity(intent, makeCustomTransitionBundle(this, R.anim.slide_in_bottom, R.anim.no_animation))
        } else if (intent != null) {
            // Any other intent goes to the payment fragment, if one is attached.
            paymentFragment?.handleNewIntent(intent)
        }
    }

    /**
     * Keeps the font scale fixed at 1 regardless of the system setting
     */
    override fun attachBaseContext(context: Context?) {
        // A copy is edited, so the context's own configuration keeps its font scale.
        val overrideConfig: Configuration = Configuration(context?.resources?.configuration)
        overrideConfig.fontScale = 1f
        // The override is applied before the base context is attached, so resources created from
        // it use the fixed scale.
        applyOverrideConfiguration(overrideConfig)
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /* Hardware acceleration on API 26 and above */
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        }

        // The binding must exist before the listeners and observers below touch its views.
        binding = ManufacturerDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Removed again in onDestroy.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        val resumePaymentFlow = intent.getBooleanExtra(EXTRA_RESUME_PAYMENT_FLOW, false)

        // Each LiveData gets its own StageObserver, told apart by the second argument.
        viewModel.item.observe(this, Observer(StageObserver(this, 0)))
        viewModel.loading.observe(this, Observer(StageObserver(this, 1)))
        viewModel.showError.observe(this, Observer(StageObserver(this, 2)))

        binding.run {
            ivLeftIcon.setOnClickListener(ManufacturerItemActionListener(this@ManufacturerItemDetailsActivity, 0))
            ivRightIcon.setOnClickListener(ManufacturerItemActionListener(this@ManufacturerItemDetailsActivity, 1))
            bottomBar.setOnClickListener(ManufacturerItemActionListener(this@ManufacturerItemDetailsActivity, 2))
        }
        // The listener gets the bottom bar, the binding and this activity, and runs on each global
        // layout pass of the bottom bar.
        binding.bottomBar.viewTreeObserver.addOnGlobalLayoutListener(DeferredLayoutListener(binding.bottomBar, binding, this, 6))

        viewModel.run {

            // With no item id, viewReset is set before loading starts.
            if (getItemId().isNullOrEmpty()) viewReset.value = true

            // Loading is set before the launch, so the loading observer sees it before loadItem
            // runs.
            mutableLoading.value = true
            viewModelScope.launch {
                loadItem()
            }
        }

        // Reopens the embedded payment with the stored payment settings and the item id from the
        // view model's saved state.
        if (resumePaymentFlow) {
            val settings = PaymentPrefs.getSettings()
            ItemCheckoutDialogs.newEmbeddedPayment(
                settings.clientKey,
                settings.merchantAccount,
                settings.shopperLocale,
                settings.countryCode,
                settings.isTest,
                viewModel.savedState.get<String>(EXTRA_ITEM_ID)
            ).show(supportFragmentManager, "EmbeddedPaymentFragment")
        }

        // The header follows the page's scrolling.
        binding.itemViewScrollViewMnu.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, y, _, oldY -> onPageScrolled(y, oldY) })
        // Runs in lifecycleScope, so the header coroutine is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            ObserveHeaderCoroutine(this@ManufacturerItemDetailsActivity)()
        }

        /** Status bar settings */
        window.run {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor = ResourcesCompat.getColor(resources, R.color.bg_color, null)
            // Dark status-bar icons over the bg_color background.
            WindowInsetsControllerCompat(this, decorView).isAppearanceLightStatusBars = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the payment callback so PaymentPrefs keeps no reference to this destroyed
        // activity.
        PaymentPrefs.setCallback(null)
        onBackPressedCallback.remove()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.overlayView.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Reloads with the current item only when the view model asks for a refresh.
        if (viewModel.shouldRefresh) {
            viewModel.refresh(viewModel.item.value)
        }
    }

    /**
     * Logs up to three events, each only when its list is not empty. The lists are not cleared
     * here, so a second call logs the same indices again.
     */
    fun trackFaqActions() {
        if (seenItems.isNotEmptyList()) {
            viewModel.logEvent(
                event = AnalyticsEvent.TEMP_ACTION_SEE_ITEM_FAQ,
                params = mapOf(
                    AnalyticsParam.SEEN to seenItems,
                    AnalyticsParam.ITEM_ID to viewModel.item.value?.information?.itemId,
                    AnalyticsParam.STORE_ID to viewModel.item.value?.store?.storeId
                )
            )
        }
        if (unfoldedItems.isNotEmptyList()) {
            viewModel.logEvent(
                event = AnalyticsEvent.TEMP_ACTION_UNFOLD_ITEM_FAQ,
                params = mapOf(
                    AnalyticsParam.UNFOLDED to unfoldedItems,
                    AnalyticsParam.ITEM_ID to viewModel.item.value?.information?.itemId,
                    AnalyticsParam.STORE_ID to viewModel.item.value?.store?.storeId
                )
            )
        }
        if (clickedFaqEventIds.isNotEmptyList()) {
            viewModel.logEvent(
                event = AnalyticsEvent.TEMP_ACTION_CLICK_FAQ_LINK,
                params = mapOf(
                    AnalyticsParam.CLICKED to clickedFaqEventIds,
                    AnalyticsParam.ITEM_ID to viewModel.item.value?.information?.itemId
                )
            )
        }
    }

    /**
     * Example: with 3 holders and lastLoadedIndex 2, 2 >= 2 marks all items loaded; with no
     * holders, -1 >= -1 does the same. Otherwise each index after lastLoadedIndex that is not yet
     * loaded gets a visibility check in lifecycleScope, and a visible row is recorded as loaded
     * and seen.
     */
    fun prefetchItems(items: List<Any>?) {
        if (lastLoadedIndex >= itemHolders.size - 1) {
            allItemsLoaded = true
        } else {
            for (i in lastLoadedIndex + 1 until items!!.size) {
                if (!loadedIndices.contains(i) && i < items.size) {
                    lifecycleScope.launch {
                        if (isRowVisible(this@ManufacturerItemDetailsActivity, i)) {
                            loadedIndices.add(i)
                            seenItems.add(i)
                            lastLoadedIndex = i
                        }
                    }
                }
            }
        }
    }

    /**
     * Styles a freshly inflated row as a folded FAQ row: 16dp vertical padding, a basket icon, and
     * description and footer hidden until the row is unfolded.
     */
    fun bindItemRow(index: Int) {
        itemHolders[index].run {
            applyTextAppearance(headerView, R.style.TextAppearance)
            val paddingLeft = dpToPx(0)
            val paddingTop = dpToPx(16)
            val paddingRight = dpToPx(0)
            val paddingBottom = dpToPx(16)
            contentContainer.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            descriptionView.visibility = View.GONE
            footerView.visibility = View.GONE

            val imageDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_basket, null)
            imageView.setImageDrawable(imageDrawable)
        }
    }

    /**
     * Each of the three checkout entry points makes the same choice: a sheet when
     * checkoutSessionRequest is enabled, otherwise an embedded dialog. All of them show under
     * CHECKOUT_TAG.
     */
    override fun showCheckout(item: BasicItem, storeId: String?, recover: Boolean) {
        if (viewModel.checkoutSessionRequest.isEnabled()) {
            ItemCheckoutDialogs.newSheetWithRedirect(
                item,
                storeId,
                REDIRECT_URL_MANUFACTURER_ITEM,
                recover
            ).show(
                supportFragmentManager,
                CHECKOUT_TAG
            )
        } else {
            ItemCheckoutDialogs.newEmbeddedWithRedirect(
                item,
                storeId,
                REDIRECT_URL_MANUFACTURER_ITEM,
                recover
            ).show(
                supportFragmentManager,
                CHECKOUT_TAG
            )
        }
    }

    /**
     * Unlike the other two variants, the sheet here gets no redirect URL.
     */
    override fun showCheckoutWithRedirect(item: BasicItem, storeId: String?) {
        if (viewModel.checkoutSessionRequest.isEnabled()) {
            ItemCheckoutDialogs.newSheet(
                item,
                storeId,
            ).show(
                supportFragmentManager,
                CHECKOUT_TAG
            )
        } else {
            ItemCheckoutDialogs.newEmbedded(
                item,
                storeId,
                REDIRECT_URL_MANUFACTURER_ITEM,
            ).show(
                supportFragmentManager,
                CHECKOUT_TAG
            )
        }
    }

    /**
     * Both dialogs here get the manufacturer redirect URL.
     */
    override fun showSheet(item: BasicItem, storeId: String?) {
        if (viewModel.checkoutSessionRequest.isEnabled()) {
            ItemCheckoutDialogs.newSheetForItem(
                item,
                storeId,
                REDIRECT_URL_MANUFACTURER_ITEM,
            ).show(
                supportFragmentManager,
                CHECKOUT_TAG
            )
        } else {
            ItemCheckoutDialogs.newEmbeddedForItem(
                item,
                storeId,
                REDIRECT_URL_MANUFACTURER_ITEM,
            ).show(
                supportFragmentManager,
                CHECKOUT_TAG
            )
        }
    }

    override fun onPaymentDismissed() {
        val paymentFragment = paymentFragment
        // Dismisses only a fragment that is currently added.
        if (paymentFragment != null && paymentFragment.isAdded) {
            paymentFragment.dismiss()
        }
    }

    override fun onVenmoFailure(error: Exception) {
        // Venmo's failure and success callbacks both end in deliverPaymentResult, each filling a
        // different argument.
        paymentFragment?.deliverPaymentResult(paymentError = error)
    }

    override fun onVenmoSuccess(venmoAccountNonce: VenmoAccountNonce) {
        paymentFragment?.deliverPaymentResult(venmoAccountNonce = venmoAccountNonce)
    }

    override fun onPaymentAction(provider: PaymentProvider, action: Action?, payload: SatispayPayload?) {
        paymentFragment?.handleAction(provider, action, payload)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results carrying the Satispay request code reach the payment fragment.
        if (requestCode == REQUEST_CODE_SATISPAY_PAYMENT) {
            paymentFragment?.handleActivityResult(resultCode, data)
        }
    }

    companion object {
        private const val EXTRA_ITEM_ID = "item_id"
        private const val EXTRA_RESUME_PAYMENT_FLOW = "resumePaymentFlow"
        private const val REDIRECT_URL_MANUFACTURER_ITEM = "adyencheckout://com.app.tgtg.manufacture"
        private const val CHECKOUT_TAG = "CHECKOUT"
        private const val REQUEST_CODE_SATISPAY_PAYMENT = 1245
        /**
         * The three values below feed isRowVisible: how many parents it walks, the extra pixels
         * per row index, and the share of row height taken off the bottom.
         */
        private const val DEFAULT_MAX_PARENT_CHECKS = 10
        private const val DEFAULT_ANALYTIC_PADDING_INCREMENTS = 6
        private const val DEFAULT_ANALYTIC_HEADER_MULTIPLIER = 0.8

        /** The default index of the screen's padded scroll content. */
        const val DEFAULT_INDEX = 0

        /**
         * Example: a row whose header sums to 400px from the scroll view, of height 100, at index
         * 2, with a 48px icon: threshold = 400 + 100 − 80 + 48 + 12 = 480, so a visible rect
         * bottom of 500 counts it as seen. The row therefore counts once the visible area reaches
         * 20% into its height, plus the icon height and 6px per index.
         */
        fun isRowVisible(activity: ManufacturerItemDetailsActivity, index: Int): Boolean {
            val location = Rect()
            activity.binding.run {
                // Fills location with the scroll view's visible rectangle; only its bottom is
                // used.
                itemViewScrollViewMnu.getLocalVisibleRect(location)
                activity.itemHolders.let {
                    var itemTop = 0f
                    var parent: View = it[index].headerView
                    var parentTimeout = 0
                    // Sum the offsets up to the scroll view, checking a limited number of parents
                    while (parentTimeout < DEFAULT_MAX_PARENT_CHECKS && parent !is NestedScrollView) {
                        itemTop += parent.y
                        parent = parent.parent as View
                        parentTimeout++
                    }
                    // itemTop comes from the header's parent chain, but the height used is the
                    // whole row's.
                    val itemBottom = itemTop + it[index].root.height
                    val deviceBottom = location.bottom
                    val offsetPadding = index * DEFAULT_ANALYTIC_PADDING_INCREMENTS
                    return deviceBottom > (itemBottom - it[index].root.height * DEFAULT_ANALYTIC_HEADER_MULTIPLIER) + activity.toolbarOffset.value + offsetPadding
                }
            }
        }
    }

    /**
     * The page scrolled from [oldScrollY] to [scrollY]: the header collapses over its own height, and its controls
     * hide while the page scrolls down past it and come back as soon as it scrolls up.
     */
    fun onPageScrolled(scrollY: Int, oldScrollY: Int) {
        // Example: header height 200 and scrollY 100 give progress 0.5; at scrollY 300 progress is
        // clamped to 1. The coerceAtLeast(1) keeps an unmeasured header from dividing by zero.
        val progress = (scrollY.toFloat() / binding.motionLayoutMnu.height.coerceAtLeast(1)).coerceIn(0f, 1f)
        // Example: scrolling from 250 to 300 with progress 1 emits false; from 300 back to 280 it
        // emits true. The flow has no replay or buffer, so values emitted while no collector is
        // active are dropped.
        lifecycleScope.launch { appBarTransitions.emit(AppBarTransition(progress < 1f || scrollY < oldScrollY, progress)) }
    }

    /**
     * Shows the item's FAQ rows under the page's content. A tap on a row unfolds it to its link (the next tap folds it),
     * and the link opens the answer's page (ViewActionHandler 2); both count for trackFaqActions, each row or link once.
     */
    fun showFaqRows(faqs: List<ItemDetailsFaqItem>?) {
        // Clears old rows first, so holder indices start again at 0 and match the FAQ indices.
        binding.contentView.removeAllViews()
        itemHolders.clear()
        faqs.orEmpty().forEachIndexed { index, faq ->
            itemHolders += ItemRowBinding.inflate(layoutInflater, binding.contentView, true)
            bindItemRow(index)
            val row = itemHolders[index]
            row.headerView.text = faq.question
            row.footerView.text = getString(R.string.t16_faq_read_more)
            row.root.setOnClickListener {
                // A row is folded whenever its footer is not visible, which is the state
                // bindItemRow leaves it in.
                val unfold = row.footerView.visibility != View.VISIBLE
                row.footerView.visibility = if (unfold) View.VISIBLE else View.GONE
                if (unfold && index !in unfoldedItems) unfoldedItems += index
            }
            // The handler gets the activity and this row's FAQ.
            row.footerView.setOnClickListener { ViewActionHandler(2, this, faq).onClick(it) }
        }
    }
}
