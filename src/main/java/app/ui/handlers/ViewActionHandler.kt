/*
 * Routes many UI events through one callable object whose integer action code picks the branch to
 * run: clicks, toggles, focus changes, layout constraints, list building, timers and activity
 * results. Each instance captures two values, target and data, which the chosen branch casts to
 * the types it expects. The code, the target and the data must therefore be created together to
 * match. invoke casts its argument and either forwards views to onClick or booleans to
 * onCheckedChanged, or handles the rest itself. No state is kept here beyond the three constructor
 * values; each branch works on the activities, fragments, view models and views it was given.
 */
package app.ui.handlers

import actions.FragmentAction
import address.AddressFormFragment
import address.CountryAdapter
import address.CountryItem
import address.CountrySelectionCallback
import androidx.appcompat.app.AlertDialog
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import base.BaseActivity
import callbacks.RequestCodeType
import checkout.AddressTask
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.ExpressBucketModel
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationToggleView
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import com.app.tgtg.activities.tabmepage.storelogin.RecommendStoreFragment
import com.app.tgtg.activities.tabprofile.userreferral.InviteFriendsActivity
import com.app.tgtg.customview.InputFieldView
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.customview.xmlcheckoutaddressfragment.XmlCheckoutAddressFragment
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import com.app.tgtg.model.remote.manufacturer.response.ItemDetailsFaqItem
import com.app.tgtg.model.remote.specialoffers.SpecialOffer
import com.app.tgtg.model.remote.specialoffers.response.SpecialOffersResponse
import com.app.tgtg.model.remote.user.response.AddressField
import com.app.tgtg.model.remote.voucher.BasicVoucher
import common.DateFormatter
import common.MainTab
import composables.ComposableContent
import contact.ContactReason
import contexts.unwrapContext
import databinding.ActivityHiddenStoresBinding
import databinding.ActivityNotificationSettingsBinding
import databinding.DialogEmailRequiredBinding
import databinding.FragmentRecommendStoreBinding
import dialog.AppDialog
import dialog.ItemActionFragment
import dialog.PositiveButtonAction
import discover.AnnouncementView
import discover.BucketHeaderView
import discover.BucketItemView
import discover.ExpressBucketView
import dispatch.HandlerDispatcher
import extensions.applyTextStyle
import flashsales.FlashSalesAdapter
import androidx.compose.ui.focus.FocusState
import helpers.launchAfter
import helpers.linkTo
import kotlin.jvm.internal.Lambda
import layout.ConstraintReference
import layout.ConstraintScope
import layout.SizeSpec
import layout.SizeType
import androidx.compose.foundation.lazy.LazyListScope
import links.ReferralLink
import listeners.DialogClickListener
import listitems.addItems
import login.LoginHost
import navigation.openMaps
import navigation.openWebView
import navigation.openWebsite
import app.notificationsettings.NotificationSettingsViewModel
import offers.SpecialOfferRows
import options.DeferredAction
import options.OptionRow
import options.OptionsSheet
import pickup.PickupCodeView
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import storeview.StoreAddressView
import storeview.StoreMapView
import storeview.StoreWebsiteView
import kotlinx.coroutines.sync.Mutex
import tasks.FragmentTask
import timer.CountdownBlock
import timer.CountdownListener
import timer.CountdownTimer
import tracking.EventParam
import tracking.EventType
import transitions.animationOptions
import utils.hideKeyboard
import utils.isInvalidEmail
import utils.isInvalidPhoneNumber
import utils.isNetworkAvailable

/**
 * One function class shared by many click, toggle and callback handlers.
 * [action] selects the handler; [target] and [data] are the values it captured.
 */
class ViewActionHandler(
    val action: Int,
    val target: Any?,
    val data: Any?
) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * Secondary constructor for flash-sale item clicks. It fixes the action at 14 and stores the
     * item as target and the adapter as data, which is the order in which branch 14 of onClick
     * reads them back.
     */
    constructor(adapter: FlashSalesAdapter, item: FlashSalesItem) : this(14, item, adapter)

    /**
     * Handles view clicks for the codes that invoke forwards here. The clicked view itself is
     * unused, since the branches work from target and data. Codes without a branch of their own,
     * including 26, fall through to the country-selection branch at the end.
     */
    fun onClick(v: View) {
        when (action) {
            0 -> {
                // The favorite flag is flipped on the item first, so both the icon update and the
                // listener callback below see the new value. For example, an item that was not a
                // favorite becomes one before onFavoriteClicked runs.
                val item = target as FlashSalesItem
                item.favorite = !item.favorite
                val holder = data as FlashSaleItemViewHolder
                holder.binding.favIcon.setFavorite(item.favorite, true, false)
                holder.listener.onFavoriteClicked(item)
            }
            2 -> {
                val activity = target as ManufacturerItemDetailsActivity
                val item = data as ItemDetailsFaqItem
                // The contains check means an event id is recorded at most once per activity, and
                // a null id is never added.
                if (!activity.clickedFaqEventIds.contains(item.eventId)) {
                    val eventId = item.eventId
                    if (eventId != null) {
                        activity.clickedFaqEventIds.add(eventId)
                    }
                }
                val linkUrl = item.linkUrl
                var question = item.question
                // Offline taps only show a toast. Online taps open the web view only when the link
                // is a valid URL; otherwise nothing happens. When the item has no question text, a
                // string resource is used in its place.
                if (isNetworkAvailable(activity)) {
                    if (URLUtil.isValidUrl(linkUrl)) {
                        if (question == null) {
                            question = activity.getString(2132018076)
                        }
                        openWebView(activity, "faqItemManufacturer", linkUrl, 2132018076, true, question)
                    }
                } else {
                    Toast.makeText(activity, 2132017910, Toast.LENGTH_SHORT).show()
                }
            }
            3 -> {
                // Copies the preset amount into the custom amount field only when the preset is
                // longer than four characters and the field holds four characters or fewer. For
                // example, a preset "12345" replaces a field holding "50", but not one holding
                // "123456".
                val amount = target as String
                if (amount.length > 4) {
                    val activity = data as CharityOrderActivity
                    if (activity.binding.customAmount.input.text.toString().length <= 4) {
                        activity.binding.customAmount.input.setText(amount)
                    }
                }
            }
            4 -> {
                val view = target as PickupCodeView
                val message = data as String
                // Shows a one-button dialog whose message is the string captured as data; the
                // view's context must be an Activity for the cast to succeed.
                val dialog = AppDialog(view.context as Activity)
                dialog.setTitle(2132018074)
                dialog.message = message
                dialog.setPositiveButton(2132017191)
                dialog.show()
            }
            7 -> {
                val view = target as StoreAddressView
                // Tracking only happens when the view sits in a StoreViewActivity, but the maps
                // step runs in any host. Maps open only when both a street address and coordinates
                // are present.
                val activity = view.context as? StoreViewActivity
                if (activity != null) {
                    activity.viewModel.eventTrackingManager.trackEvent(
                        EventType.ACTION_FIND_STORE,
                        mapOf(EventParam.METHOD to "Store_Address")
                    )
                }
                val storeLocation = (data as StoreInformation).storeLocation
                if (storeLocation.address.streetAddress != null && storeLocation.latLngInfo != null) {
                    val context = view.context as Activity
                    openMaps(context, storeLocation.latLngInfo!!.latitude, storeLocation.latLngInfo!!.longitude)
                }
            }
            8 -> {
                // Opens the store's website with the view's context, which must be an Activity.
                val context = (target as StoreWebsiteView).context
                openWebsite(context as Activity, (data as StoreInformation).website)
            }
            9 -> {
                val view = target as StoreMapView
                // Same flow as the address click, tracked with the method value "Map" instead of
                // "Store_Address" so the two entry points can be told apart.
                val activity = view.context as? StoreViewActivity
                if (activity != null) {
                    activity.viewModel.eventTrackingManager.trackEvent(
                        EventType.ACTION_FIND_STORE,
                        mapOf(EventParam.METHOD to "Map")
                    )
                }
                val storeLocation = (data as StoreInformation).storeLocation
                if (storeLocation.address.streetAddress != null && storeLocation.latLngInfo != null) {
                    val context = view.context as Activity
                    openMaps(context, storeLocation.latLngInfo!!.latitude, storeLocation.latLngInfo!!.longitude)
                }
            }
            10 -> {
                val view = target as BucketHeaderView
                val bucket = data as DiscoverBucket
                // Favorites and manufacturer buckets switch tabs in the main activity. Any other
                // display type opens the browse screen with the bucket's filler type, display type
                // and title as extras. The see-all event is tracked after whichever branch ran.
                val displayType = bucket.displayType
                if (displayType == "FAVORITES") {
                    val activity = unwrapContext(view.context) as MainActivity
                    activity.navigateToTab(MainTab.FAVORITES, null)
                } else if (displayType == "MANUFACTURER") {
                    val activity = unwrapContext(view.context) as MainActivity
                    activity.navigateToTab(MainTab.MANUFACTURER, "Manufacturer_Bucket")
                } else {
                    val intent = Intent(view.context, BrowseBucketActivity::class.java)
                    intent.putExtra("FILLER_TYPE", bucket.fillerType)
                    intent.putExtra("DISPLAY_TYPE", bucket.displayType)
                    intent.putExtra("TITLE", bucket.bucketTitle)
                    val activity = unwrapContext(view.context) as Activity
                    activity.startActivity(intent, animationOptions(activity, 2130772026, 2130772032))
                }
                view.eventTrackingManager.trackEvent(
                    EventType.ACTION_SEE_ALL_CLICKED,
                    mapOf(EventParam.DISCOVER_BUCKET to bucket.fillerType)
                )
            }
            11 -> {
                // Opens the captured URL with a generic view intent, so the system picks the app
                // that handles it.
                val activity = unwrapContext((target as AnnouncementView).context) as BaseActivity
                val url = data as String
                activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
            }
            // Passes the bucket model's payload to the express bucket view's own click handler.
            12 -> {
                (target as ExpressBucketView).onBucketClicked((data as ExpressBucketModel).payload)
            }
            13 -> {
                // Same URL-opening flow as the announcement click, started from a bucket item
                // view.
                val view = target as BucketItemView
                val url = data as String
                val activity = unwrapContext(view.context) as BaseActivity
                activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
            }
            14 -> {
                // When no item click listener is set on the adapter, the click does nothing.
                val listener = (data as FlashSalesAdapter).itemClickListener
                listener?.onItemClick(target as FlashSalesItem)
            }
            15 -> {
                val activity = target as ContactUsActivity
                // The attachment's position in the container is used to remove both the view and
                // the view model entry at that position, which keeps the two lists in the same
                // order. Adding stays enabled only while fewer than two attachments remain;
                // removing one of two leaves one and re-enables it.
                val index = activity.binding.attachmentContainer.indexOfChild(data as View)
                activity.binding.attachmentContainer.removeViewAt(index)
                activity.viewModel.attachments.removeAt(index)
                activity.setAddAttachmentEnabled(activity.viewModel.attachments.size < 2)
            }
            16 -> {
                val activity = target as HiddenStoresActivity
                // The code is trimmed before the check, so input of only spaces counts as empty
                // and shows the empty-code error instead of submitting. The keyboard is hidden in
                // both cases.
                val code = ((data as ActivityHiddenStoresBinding).codeInput as EditText).text.toString().trim()
                if (code.length > 0) {
                    (activity.binding.loadingView as TGTGLoadingView).visibility = View.VISIBLE
                    activity.viewModel.submitCode(code)
                } else {
                    activity.showEmptyCodeError()
                }
                hideKeyboard(activity)
            }
            21 -> {
                val fragment = target as RecommendStoreFragment
                val activity = fragment.activity
                // Hides the soft keyboard only when the fragment is attached and some view has
                // focus, since the focused view supplies the window token.
                if (activity != null && activity.currentFocus != null) {
                    val manager = activity.getSystemService("input_method") as InputMethodManager
                    manager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
                }
                val binding = fragment.binding!!
                // A non-empty but invalid email stops the send with an email error; an empty email
                // is allowed.
                if (fragment.viewModel.email.length > 0 && isInvalidEmail(fragment.viewModel.email)) {
                    (binding.emailInput as InputFieldView).showError(fragment.getString(2132018918))
                } else {
                    // The message is sent when the phone is incomplete (country code or number
                    // empty) or when the joined "+code+number" is a valid phone number. Only a
                    // complete but invalid number reaches the phone error below.
                    if (fragment.viewModel.phoneCountryCode.length <= 0 || fragment.viewModel.phoneNumber.length <= 0
                        || !isInvalidPhoneNumber("+" + fragment.viewModel.phoneCountryCode + fragment.viewModel.phoneNumber)
                    ) {
                        // Builds the suggestion message from the filled-in fields
                        val storeNamePart = fragment.getString(2132019067) + " = " + fragment.viewModel.storeName
                        // Each optional part is added only when its field is non-empty. For
                        // example, store name "Corner Bakery", no email, phone "45" and "12345678"
                        // and no note gives "<store label> = Corner Bakery, <phone label> =
                        // +4512345678", with labels taken from string resources.
                        val emailPart = if (fragment.viewModel.email.length > 0)
                            ", " + fragment.getString(2132019065) + " = " + fragment.viewModel.email else ""
                        val phonePart = if (fragment.viewModel.phoneCountryCode.length > 0 && fragment.viewModel.phoneNumber.length > 0)
                            ", " + fragment.getString(2132019069) + " = +" + fragment.viewModel.phoneCountryCode + fragment.viewModel.phoneNumber else ""
                        val notePart = if (fragment.viewModel.note.length > 0)
                            ", " + fragment.getString(2132019071) + " = " + fragment.viewModel.note else ""
                        val viewModel = fragment.viewModel
                        val reason = ContactReason.STORE_SUGGESTION
                        val subject = fragment.getString(reason.titleRes)
                        val message = storeNamePart + emailPart + phonePart + notePart
                        viewModel.sendMessage(subject, reason, message)
                        // Returning here skips disabling the send button, so the button is
                        // disabled only on the two error paths.
                        return
                    }
                    (binding.phoneInput as InputFieldView).showError(fragment.getString(2132018957))
                }
                ((data as FragmentRecommendStoreBinding).sendButton as Button).isEnabled = false
            }
            24 -> {
                // The dialog's popup action runs first, if one is set, and the popup is dismissed
                // afterwards either way.
                val action = (target as AppDialog).popupClickAction
                action?.invoke()
                (data as PopupWindow).dismiss()
            }
            25 -> {
                val fragment = target as ItemActionFragment
                val value = data as String
                val message: String
                // With a "name" argument, the template is formatted with that string resource;
                // without one, the template string is shown as it is.
                if (fragment.requireArguments().containsKey("name")) {
                    val name = fragment.requireContext().getString(fragment.requireArguments().getInt("name"))
                    val template = fragment.getString(2132019346)
                    message = String.format(template, name)
                } else {
                    message = fragment.getString(2132019346)
                }
                val dialog = AppDialog(fragment.requireActivity())
                dialog.setAnchorView(fragment.requireView())
                dialog.isAnchored = true
                dialog.setTitle(2132019349)
                dialog.message = message
                dialog.setPositiveButton(2132019348)
                dialog.positiveBtnAction = PositiveButtonAction.INSTANCE
                dialog.setNegativeButton(2132019347)
                // The negative button hands the fragment and the captured value to a fragment
                // action; the positive button uses a shared action instance.
                dialog.negativeBtnAction = FragmentAction(22, fragment, value)
                dialog.show()
            }
            else -> {
                // Country-selection branch for codes that have no case of their own. The adapter's
                // listener tells which form owns the list: kind 0 is the address form and any
                // other kind is the checkout address form. Both get the same steps.
                val item = data as CountryItem
                val callback = (target as CountryAdapter).listener as CountrySelectionCallback
                when (callback.kind) {
                    0 -> {
                        val fragment = callback.fragment as AddressFormFragment
                        // When the form has a state field, STATE is dropped from the required list
                        // and from the visible list, each only if present, and then the fields are
                        // refreshed.
                        if (fragment.hasStateField) {
                            val requiredFields = fragment.requiredFields
                            if (requiredFields != null && requiredFields.contains(AddressField.STATE)) {
                                fragment.requiredFields!!.remove(AddressField.STATE)
                            }
                            val visibleFields = fragment.visibleFields
                            if (visibleFields != null && visibleFields.contains(AddressField.STATE)) {
                                fragment.visibleFields!!.remove(AddressField.STATE)
                            }
                            fragment.updateFields()
                        }
                        // The rest runs only while a selection is pending, and the flag is cleared
                        // here, so a second tap before it is set again changes nothing. The label
                        // reads like "Denmark (DK)". The listener is told only when the country
                        // code is non-null.
                        if (fragment.isSelectingCountry) {
                            val country = item.country
                            val label = "${country?.name} (${country?.code})"
                            fragment.binding.countryText.text = label
                            applyTextStyle(fragment.binding.countryText, 2132083105)
                            val code = item.country?.code
                            fragment.selectedCountryCode = code
                            if (code != null) {
                                fragment.countryListener?.onCountrySelected(code)
                            }
                            fragment.updateFields()
                            fragment.isSelectingCountry = false
                            // Posts a follow-up task for the fragment on the main thread 500 ms
                            // later.
                            Handler(Looper.getMainLooper()).postDelayed(FragmentTask(9, fragment), 500L)
                        }
                    }
                    else -> {
                        // Checkout counterpart of the address-form steps above; the only
                        // difference is the delayed task posted at the end.
                        val fragment = callback.fragment as XmlCheckoutAddressFragment
                        if (fragment.hasStateField) {
                            val requiredFields = fragment.requiredFields
                            if (requiredFields != null && requiredFields.contains(AddressField.STATE)) {
                                fragment.requiredFields!!.remove(AddressField.STATE)
                            }
                            val visibleFields = fragment.visibleFields
                            if (visibleFields != null && visibleFields.contains(AddressField.STATE)) {
                                fragment.visibleFields!!.remove(AddressField.STATE)
                            }
                            fragment.updateFields()
                        }
                        if (fragment.isSelectingCountry) {
                            val country = item.country
                            val label = "${country?.name} (${country?.code})"
                            fragment.binding.countryText.text = label
                            applyTextStyle(fragment.binding.countryText, 2132083105)
                            val code = item.country?.code
                            fragment.selectedCountryCode = code
                            if (code != null) {
                                fragment.countryListener?.onCountrySelected(code)
                            }
                            fragment.updateFields()
                            fragment.isSelectingCountry = false
                            Handler(Looper.getMainLooper()).postDelayed(AddressTask(fragment, 1), 500L)
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles boolean toggles for codes 1 and 17. Code 17, and any other code without its own
     * case, takes the email-notification branch.
     */
    fun onCheckedChanged(isChecked: Boolean) {
        when (action) {
            1 -> {
                // Only a check stores anything: the row's label text, or an empty string when the
                // label is null, is put under the row id. Unchecking leaves any earlier entry in
                // place.
                if (isChecked) {
                    val values = (target as OptionsSheet).selectedValues
                    val row = data as OptionRow
                    values[row.id] = row.label?.text ?: ""
                }
            }
            else -> {
                val activity = target as NotificationSettingsActivity
                val email = activity.viewModel.userRepository.getUser().email
                // A null or empty user email blocks the change. The toggle is forced off, a dialog
                // that back and outside taps cannot cancel is shown, and the method returns before
                // the view model is touched.
                if (email == null || email.length <= 0) {
                    // Email notifications need an e-mail address, so the toggle is reset and a dialog is shown
                    ((data as ActivityNotificationSettingsBinding).emailToggle as NotificationToggleView).setToggle(false)
                    val dialogBinding = DialogEmailRequiredBinding.inflate(
                        LayoutInflater.from(activity),
                        activity.binding.root,
                        false
                    )
                    val root = dialogBinding.root
                    val builder = AlertDialog.Builder(activity)
                    builder.setView(root)
                    val dialog = builder.create()
                    // A transparent window background leaves the inflated layout to draw the
                    // dialog's visible shape.
                    dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setCancelable(false)
                    root.setOnClickListener(null)
                    // The confirm button's listener gets both the dialog and the activity, while
                    // the dismiss button's listener gets only the dialog.
                    dialogBinding.confirmButton.setOnClickListener(
                        com.adyen.checkout.issuerlist.internal.ui.view.TwoTargetClickListener(14, dialog, activity)
                    )
                    dialogBinding.dismissButton.setOnClickListener(DialogClickListener(dialog, 4))
                    dialog.show()
                    return
                }
                // State changes only when the new value differs from the stored one. For example,
                // switching from enabled to disabled sets emailEnabled to false, marks unsaved
                // changes and refreshes the save button. A repeat of the current value does
                // nothing.
                if (activity.viewModel.emailEnabled != isChecked) {
                    activity.viewModel.emailEnabled = isChecked
                    activity.viewModel.hasChanges = true
                    activity.updateSaveButton()
                }
            }
        }
    }

    /**
     * Entry point for every action code. Click codes need a View argument and toggle codes a
     * Boolean; the other codes cast the argument to their own types. Any code not listed falls to
     * the final branch and is treated as a mutex release with data as the owner.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (action) {
            0, 2, 3, 4, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 21, 24, 25, 26 -> onClick(p1 as View)
            1, 17 -> onCheckedChanged(p1 as Boolean)
            5 -> {
                // Pins the scope's top to the target's top and its bottom to the data's bottom,
                // then fills the height so the element spans the space between the two references.
                val scope = p1 as ConstraintScope
                linkTo(scope.top, (target as ConstraintReference).top)
                linkTo(scope.bottom, (data as ConstraintReference).bottom)
                scope.setHeight(SizeSpec(SizeType.FILL))
            }
            6 -> {
                // The two states are always set to opposite values. When focus is gained the
                // target becomes true and the data false; on losing focus it is the reverse.
                val status = p1 as FocusState
                (target as MutableState<Boolean>).value = status.isFocused
                (data as MutableState<Boolean>).value = !status.isFocused
            }
            18 -> {
                // A null or false result does nothing. Only true shows the confirmation and
                // disables the save button, and it also leaves the screen when the view model asks
                // to close after saving.
                val saved = p1 as Boolean?
                if (saved != null) {
                    val activity = target as NotificationSettingsActivity
                    val viewModel = data as NotificationSettingsViewModel
                    if (saved) {
                        activity.showSavedConfirmation()
                        (activity.binding.saveButton as Button).isEnabled = false
                        if (viewModel.closeAfterSave) {
                            activity.onBackPressedDispatcher.onBackPressed()
                        }
                    }
                }
            }
            19 -> {
                // Adds one list item per special offer; a null response or a null offer list adds
                // nothing. The rows are built from the offer list and the click callback captured
                // as data.
                val scope = p1 as LazyListScope
                val response = target as SpecialOffersResponse?
                if (response != null) {
                    val specialOffers = response.specialOffers
                    if (specialOffers != null) {
                        val onOfferClick = data as (SpecialOffer) -> Unit
                        val size = specialOffers.size
                        val rows = SpecialOfferRows(1, specialOffers, onOfferClick)
                        addItems(scope, size, ComposableContent(rows, true, 248560266))
                    }
                }
            }
            20 -> {
                // Marks the voucher as selected through the state pair before asking the view
                // model to load its details by id.
                val voucher = p1 as BasicVoucher
                (target as MutableState<Pair<Boolean, BasicVoucher>>).value = Pair(true, voucher)
                (data as VoucherActivity).viewModel.loadVoucherDetails(voucher.id)
            }
            22 -> {
                // Cancels a running countdown and schedules a new one when the end time is still ahead
                val delay = (p1 as Number).toLong() - System.currentTimeMillis()
                val timer = target as CountdownTimer
                val job = timer.job
                // Cancelling first keeps at most one countdown job per timer from this path. The
                // job field is cleared, so a later call sees no active job.
                if (job != null && job.isActive) {
                    timer.job?.cancel(null)
                    timer.job = null
                }
                if (delay > 0L) {
                    val onFinished = DeferredAction(21, data as CountdownListener)
                    val block = CountdownBlock(timer, null)
                    timer.job = launchAfter(timer.scope, delay, onFinished, block)
                }
            }
            23 -> {
                val link = p1 as ReferralLink
                val activity = target as InviteFriendsActivity
                val template = activity.getString(2132019249)
                val name = data as String
                val inviteCode = activity.viewModel.getInviteCode(activity.baseContext)
                val mobileUserReferral = activity.viewModel.userRepository.getAppSettings().mobileUserReferral
                // The share text fills the template with four values in order: the captured name,
                // the user's invite code, the formatted share-by date from app settings, and the
                // link.
                val message = String.format(
                    template,
                    name,
                    inviteCode,
                    DateFormatter.format(mobileUserReferral?.userReferralShareByDateUtc),
                    link.toString()
                )
                val title = activity.getString(2132019251)
                activity.viewModel.eventTrackingManager.trackEvent(EventType.ACTION_SEND_INVITE)
                activity.startActivity(Intent.createChooser(activity.sharingService.createShareIntent(message, title), ""))
            }
            27 -> {
                val result = p1 as ActivityResult
                // -1 is the standard RESULT_OK code. On success the result goes to the login
                // host's callback manager with the login request code; any other result finishes
                // the activity captured as data.
                if (result.resultCode == -1) {
                    (target as LoginHost).getCallbackManager()
                        .onActivityResult(RequestCodeType.Login.toRequestCode(), result.resultCode, result.data)
                } else {
                    (data as FragmentActivity).finish()
                }
            }
            // Removes pending posts of the captured runnable from the dispatcher's handler.
            28 -> (target as HandlerDispatcher).handler.removeCallbacks(data as Runnable)
            else -> (target as Mutex).unlock(data)
        }
    }
}
