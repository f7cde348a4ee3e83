/*
 * Runs one of many zero-argument actions, chosen by the integer kind given at construction, using
 * the two captured values first and second. invoke is the entry point: it handles kinds 11, 23 and
 * 28 inline, sends kinds 25 to 27 to buildDescriptor, and sends the rest, apart from one throwing
 * branch, to perform, which always yields Unit. Each branch casts first and second to the types
 * its kind expects, so a kind paired with values of other types fails at the cast. No state is
 * kept between calls beyond the three constructor values.
 */
package app.obnedor.dispatch

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.text.style.URLSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import browsemap.BrowseMapFragment
import builders.DescriptorBuilderLambda
import checkout.SaveAddressTask
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.TitledBucket
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.settings.paymentoptions.PaymentOptionsActivity
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import com.app.tgtg.activities.tabprofile.settings.ProfileSettingsFragment
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.customview.xmlcheckoutaddressfragment.XmlCheckoutAddressFragment
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderType
import com.app.tgtg.model.remote.payment.SavedPaymentMethod
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.specialoffers.SpecialOffer
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.voucher.CountryBasedVoucher
import com.app.tgtg.model.remote.voucher.CurrencyBasedVoucher
import contactus.LoadSupportRequestTask
import coroutines.CoroutineBuilders
import descriptors.EnumKind
import descriptors.PolymorphicKinds
import descriptors.SerialKinds
import enums.EnumDescriptor
import enums.EnumValuesSerializer
import feedback.StateResetTask
import haptics.HapticAction
import helpdesk.HelpDeskFormPage
import helpdesk.HelpDeskHomePage
import helpdesk.HelpDeskNavigator
import helpdesk.HelpDeskTopicPage
import helpdeskmodel.HelpDeskObject
import hiddenstores.UnhideStoreTask
import itemdetails.AllergenLinkHandler
import itemdetails.ThirdPartyPaymentDialog
import json.AlternativeNames
import json.JsonFormat
import jsonnames.JsonNamesSupport
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.descriptors.SerialDescriptor
import lifecycle.ViewModelScopeKt
import app.inject.Navigator
import main.RefreshOrdersTask
import androidx.navigation.NavController
import navigation.RouteNavigation
import orders.ActiveOrderState
import orders.OrderInvitationState
import orders.OrdersRefreshState
import orderstab.OrdersTabFragment
import paymentoptions.DeleteCardTask
import postpurchase.PostPurchaseState
import profile.LogOutTask
import app.profile.settings.ProfileViewModel
import runtime.MutableValueState
import kotlinx.coroutines.CoroutineScope
import serialization.SerialDescriptorFactory
import serializers.SealedDescriptorBuilder
import serializers.SealedSerializer
import zenmelix.ZenmeLixFragment
import transitions.ActivityTransitions
import vibration.WaveformEffects
import vouchers.RefreshVouchersTask
import web.WebLinkOpener

// A Function0 whose action is selected by `kind`; the two captured values are cast per kind.
class LambdaDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Builds a serial descriptor for kinds 25 and 26; any other kind takes the enum branch below,
     * which invoke uses for kind 27.
     */
    fun buildDescriptor(): SerialDescriptor {
        return when (kind) {
            // Sealed-kind descriptor: first is the serial name and the element list starts empty,
            // with the builder receiving the SealedSerializer held in second.
            25 -> SerialDescriptorFactory.build(
                first as String,
                PolymorphicKinds.SEALED,
                arrayOf<SerialDescriptor>(),
                SealedDescriptorBuilder(second as SealedSerializer, 1),
            )

            26 -> {
                val serializer = first as EnumValuesSerializer
                // An overridden descriptor on the serializer takes priority, and then the enum
                // values are not read at all.
                var descriptor = serializer.overriddenDescriptor as SerialDescriptor?
                if (descriptor == null) {
                    val values = serializer.values as Array<Enum<*>>
                    // Named by second and sized to the number of enum constants, so three
                    // constants give a descriptor sized for three elements.
                    val enumDescriptor = EnumDescriptor(second as String, values.size)
                    descriptor = enumDescriptor
                    for (value in values) {
                        // Adds one element per constant, in array order, under the constant's
                        // name, passing false for each.
                        enumDescriptor.addElement(value.name, false)
                    }
                }
                descriptor
            }

            else -> SerialDescriptorFactory.build(
                first as String,
                SerialKinds.ENUM,
                arrayOf<SerialDescriptor>(),
                DescriptorBuilderLambda(12, second as EnumValuesSerializer),
            )
        }
    }

    /**
     * The result is Unit for action kinds, a SerialDescriptor for kinds 25 to 27, and a
     * name-to-index map for kind 28; kind 23 returns null when there is no haptic pattern.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Kind 11 and kinds 23 and up, apart from 24, are excluded here because they are
            // handled by their own branches below.
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 24 -> {
                perform()
                Unit
            }

            11 -> {
                PostPurchaseActivity.handleState((first as PostPurchaseActivity), (second as PostPurchaseState))
                Unit
            }

            23 -> {
                (first as HapticAction).onAction?.invoke()
                // onAction has already run by this point, so a missing pattern still fires the
                // action and then returns null instead of Unit.
                val customHapticPattern = (first as HapticAction).hapticData ?: return null
                val vibrator = second as Vibrator

                // animations holds the step durations in milliseconds and colors holds the
                // amplitude for each step; the two lists always grow together.
                val animations = ArrayList<Long>()
                val colors = ArrayList<Int>()

                // An even pulse count is raised by one so the pattern starts and ends on an active
                // step; for example, 4 becomes 5, while 3 stays 3.
                val repeatCount = if (customHapticPattern.pulseCount % 2 == 0) customHapticPattern.pulseCount + 1 else customHapticPattern.pulseCount
                // frequency is clamped to the range 1 to 100. This keeps the division below from
                // being zero and keeps each step between 10 and 1000 ms; for example, 0 becomes 1,
                // which gives 1000 ms, and 250 becomes 100, which gives 10 ms.
                val rate = if (customHapticPattern.frequency >= 1) if (customHapticPattern.frequency > 100) 100 else customHapticPattern.frequency else 1
                // intensity is clamped to 1 to 100 and then scaled to the 0 to 255 range; for
                // example, 50 gives 50 * 255 / 100 = 127 under integer division.
                val hz = if (customHapticPattern.intensity >= 1) if (customHapticPattern.intensity > 100) 100 else customHapticPattern.intensity else 1

                val speed = 1000 / rate
                // The smallest intensity, 1, still gives 2, so an active step never equals the
                // silent value 0 and the alternation below always toggles.
                val brightness = hz * 255 / 100

                // Alternate between full amplitude and silence for each pulse
                var color = brightness
                // With 5 pulses at 250 ms and a brightness of 127, this yields timings
                // 250,250,250,250,250 and amplitudes 127,0,127,0,127.
                for (i in 1..repeatCount) {
                    animations.add(speed.toLong())
                    colors.add(color)
                    color = if (color == brightness) 0 else brightness
                }

                // A zero or negative pulse count leaves the loop empty, for example -3 stays -3,
                // and this guard then skips the vibration.
                if (animations.isNotEmpty()) {
                    vibrator.vibrate(WaveformEffects.create(animations.toLongArray(), colors.toIntArray()))
                }
                Unit
            }

            25, 26, 27 -> buildDescriptor()

            28 -> {
                val descriptor = first as SerialDescriptor
                val output = second as JsonFormat
                val map = LinkedHashMap<String, Int>()
                // Lowercasing applies only when the JSON configuration enables case-insensitive
                // enums and the descriptor is itself an enum.
                val hasCaseInsensitiveNames = output.configuration.caseInsensitiveEnums &&
                        descriptor.kind == EnumKind.INSTANCE

                // The descriptor is validated against the format before any names are collected.
                JsonNamesSupport.validateDescriptor(descriptor, output)
                val elementsCount = descriptor.elementsCount
                // For each element index, every alternative name from its AlternativeNames
                // annotation is mapped to that index. In case-insensitive mode, the lowercased
                // element name is also mapped. The LinkedHashMap keeps insertion order.
                for (elementIndex in 0..<elementsCount) {
                    // Only the first AlternativeNames annotation on an element is used; an element
                    // without one contributes only its lowercased name, and only in
                    // case-insensitive mode.
                    val elemName = descriptor.getElementAnnotations(elementIndex)
                        .filterIsInstance<AlternativeNames>()
                        .firstOrNull()
                    val elemNames = elemName?.names

                    if (elemNames != null) {
                        for (string in elemNames) {
                            val name = if (hasCaseInsensitiveNames)
                                string.lowercase()
                            else string
                            JsonNamesSupport.putName(map, descriptor, name, elementIndex)
                        }
                    }
                    val altName = if (hasCaseInsensitiveNames)
                        descriptor.getElementName(elementIndex).lowercase() else null
                    if (altName != null) {
                        JsonNamesSupport.putName(map, descriptor, altName, elementIndex)
                    }
                }
                // When no names were collected, emptyMap is returned instead of the allocated map.
                if (map.isEmpty())
                    emptyMap<String, Int>()
                else
                    map
            }

            else -> {
                val descriptor = first as SerialDescriptor
                val elemCount = descriptor.elementsCount
                val result = arrayOfNulls<String>(elemCount)
                // A non-empty descriptor always ends in an exception here.
                if (elemCount > 0) {
                    descriptor.getElementName(0)
                    java.util.Objects.requireNonNull(second)
                    throw NullPointerException()
                }
                result
            }
        }
    }

    /**
     * Action kinds reached through invoke. Each branch reads first and second as the pair of
     * objects its kind was built with.
     */
    fun perform() {
        when (kind) {
            0 -> {
                // false is passed as the third argument for every flash-sale open made from this
                // kind.
                val (viewModel, flashSale) = first as FlashSalesHandler to second as FlashSalesItem
                FlashSalesHandler.openFlashSale(viewModel, flashSale, false)
            }

            1 -> {
                val (onViewMenuDeal, flashSale) = first as Function1<FlashSalesItem, Unit> to second as FlashSalesItem
                onViewMenuDeal.invoke(flashSale)
            }

            2 -> {
                val (stateHolder, android) = first as HelpDeskNavigator to second as HelpDeskObject
                // Navigation follows the enum ordinal of the object's type; any ordinal other than
                // 0, 1 or 2 does nothing.
                when (android.type.ordinal) {
                    0 -> stateHolder.navigate(HelpDeskHomePage())
                    1 -> stateHolder.navigate(HelpDeskTopicPage())
                    2 -> stateHolder.navigate(HelpDeskFormPage())
                }
            }

            3 -> {
                val activity = first as MainActivity
                val viewModel = activity.getMainViewModel()
                // The list must be non-empty, because only its first order is read and tracked.
                val order = (second as List<*>)[0] as BriefOrder
                val storeName = order.briefStoreInfo?.storeDisplayName
                val itemId = order.briefItemInfo?.itemId
                // storeName and itemId come from safe calls, so either can reach the tracker as
                // null when the order lacks store or item info.
                viewModel.itemTracker.trackOrder("Magic Bag", null, null, storeName, itemId)
            }

            4 -> {
                val state = first as ActiveOrderState
                val orderId = state.order.orderId
                val activity = second as MainActivity
                val navigator = activity.navigator
                val orderType = state.order.orderType
                // A missing order type falls back to MAGICBAG. The order is opened before the
                // banner is dismissed, and orderBanner must be non-null or the !! throws.
                Navigator.openOrder(activity, orderId, null, orderType ?: OrderType.MAGICBAG, null, false)
                val banner = activity.orderBanner!!
                activity.orderBannerController.dismiss(banner)
            }

            5 -> if ((first as OrdersRefreshState).shouldRefresh) {
                val activity = second as MainActivity
                // Both the shouldRefresh flag and an OrdersTabFragment as the current fragment are
                // required; otherwise nothing is refreshed or launched.
                if (activity.navigator.currentFragment() is OrdersTabFragment) {
                    (activity.navigator.currentFragment() as OrdersTabFragment).refresh()
                    val viewModel = activity.getMainViewModel()
                    // The visible fragment is refreshed first, and then a RefreshOrdersTask is
                    // launched in the main view model's scope.
                    CoroutineBuilders.launch(ViewModelScopeKt.scopeOf(viewModel), null, null, RefreshOrdersTask(viewModel, null), 3)
                }
            }

            6 -> {
                val state = first as OrderInvitationState
                val invitationId = state.order.invitationId
                val order = state.order
                // An invitation id, when present, takes priority and the order is opened by it
                // with no order id; otherwise the order is opened by order id, with a null type
                // defaulting to MAGICBAG in both paths.
                if (invitationId != null) {
                    val navigator = (second as MainActivity).navigator
                    val orderInvitationId = order.invitationId
                    val orderType = order.orderType
                    Navigator.openOrder(second as MainActivity, null, orderInvitationId, orderType ?: OrderType.MAGICBAG, null, false)
                } else {
                    val orderId = order.orderId
                    val navigator = (second as MainActivity).navigator
                    val orderType = order.orderType
                    Navigator.openOrder(second as MainActivity, orderId, null, orderType ?: OrderType.MAGICBAG, null, false)
                }
                // The banner is dismissed on both paths, and orderBanner must be non-null at this
                // point.
                val activity = second as MainActivity
                val controller = activity.orderBannerController
                val banner = activity.orderBanner!!
                controller.dismiss(banner)
            }

            7 -> {
                val list = first as List<*>
                // Two or more items open a sheet for the first item's store, while exactly one
                // item opens that item directly. An empty list fails on list[0] in either case.
                if (list.size > 1) {
                    val fragment = second as BrowseMapFragment
                    val item = list[0] as BasicItem
                    val preview = ZenmeLixFragment()
                    val storeId = item.store.storeId
                    val pair = Pair("storeId", storeId)
                    // The sheet receives the store id and the screen it was opened from as bundle
                    // arguments.
                    preview.arguments = bundleOf(pair, Pair("openedFrom", "Screen_Browse_Map"))
                    preview.show(fragment.parentFragmentManager, "ZenmeLixFragment")
                } else {
                    BrowseMapFragment.openItem(second as BrowseMapFragment, list[0] as BasicItem)
                }
            }

            // The flag is set to true before the callback runs, so the callback already sees the
            // new value.
            8 -> {
                (second as MutableValueState<Boolean>).value = true
                (first as Function0<*>).invoke()
            }

            9 -> {
                val itemId = (first as Order).itemId
                // Without an item id there is nothing to route to, so no navigation happens. For
                // item id 42 the route becomes donation_item/42.
                if (itemId != null) {
                    val controller = second as NavController
                    RouteNavigation.navigate(controller, "donation_item/" + itemId, null, 6)
                }
            }

            10 -> CoroutineBuilders.launch(
                first as CoroutineScope,
                null,
                null,
                StateResetTask(second as MutableValueState<Boolean>, null),
                3,
            )

            12 -> ClickHandler.onBucketClick(first as ClickHandler, (second as TitledBucket).title)

            13 -> {
                val activity = first as ContactUsActivity
                val supportRequestId = second as String
                // The loading state is shown before the support request load is launched for the
                // given id.
                activity.showLoading()
                val viewModel = activity.getContactUsViewModel()
                CoroutineBuilders.launch(ViewModelScopeKt.scopeOf(viewModel), null, null, LoadSupportRequestTask(viewModel, supportRequestId, null), 3)
            }

            14 -> {
                // The list is hidden and emptied, and the adapter notified, before the unhide task
                // for the BasicItem in second is launched, so stale rows are not shown while it
                // runs.
                val activity = first as HiddenStoresActivity
                (activity.binding.loadingView as TGTGLoadingView).visibility = View.VISIBLE
                (activity.binding.recyclerView as RecyclerView).visibility = View.GONE
                val adapter = activity.adapter
                adapter.items.clear()
                adapter.notifyDataSetChanged()
                val viewModel = activity.getHiddenStoresViewModel()
                val item = second as BasicItem
                CoroutineBuilders.launch(ViewModelScopeKt.scopeOf(viewModel), null, null, UnhideStoreTask(viewModel, item, null), 3)
            }

            15 -> {
                val activity = first as PaymentOptionsActivity
                val viewModel = activity.getPaymentOptionsViewModel()
                val method = second as SavedPaymentMethod
                // The request carries the provider enum's name and the card identifier, and the
                // task also receives the full saved method.
                val request = DeleteCardRequest(method.paymentProvider.name, method.cardIdentifier)
                CoroutineBuilders.launch(ViewModelScopeKt.scopeOf(viewModel), null, null, DeleteCardTask(viewModel, request, method, null), 3)
            }

            // Hands the offer's id to the captured callback; kinds 18 and 19 do the same for the
            // two voucher types.
            16 -> (first as Function1<Any?, *>).invoke((second as SpecialOffer).id)

            17 -> {
                // Navigation to the expired screen comes first, and then a voucher refresh is
                // launched in the activity's voucher view model scope.
                RouteNavigation.navigate(first as NavController, "screen_expired", null, 6)
                val viewModel = VoucherActivity.getVoucherViewModel(second as VoucherActivity)
                CoroutineBuilders.launch(ViewModelScopeKt.scopeOf(viewModel), null, null, RefreshVouchersTask(viewModel, null), 3)
            }

            18 -> (first as Function1<Any?, *>).invoke((second as CountryBasedVoucher).id)

            19 -> (first as Function1<Any?, *>).invoke((second as CurrencyBasedVoucher).id)

            20 -> {
                (second as MutableValueState<Boolean>).value = false
                val fragment = first as ProfileSettingsFragment
                val viewModel = fragment.viewModelLazy.value as ProfileViewModel
                viewModel.eventTracker.track(AnalyticsEvent.ACTION_LOG_OUT)
                val logOutViewModel = fragment.viewModelLazy.value as ProfileViewModel
                CoroutineBuilders.launch(ViewModelScopeKt.scopeOf(logOutViewModel), null, null, LogOutTask(logOutViewModel, null), 3)
                val activity = fragment.requireActivity()
                val intent = Intent(activity, LoginActivity::class.java)
                intent.flags = 268468224
                intent.addFlags(67108864)
                // The login screen is told the logout was neither unauthorized nor a deletion, but
                // came from a logout.
                intent.putExtra("unauthorized", false)
                intent.putExtra("deleted", false)
                intent.putExtra("fromLogout", true)
                activity.startActivity(intent, ActivityTransitions.makeOptions(activity, 2130772020, 2130772021))
                // The current activity is finished after the login screen starts.
                activity.finish()
            }

            21 -> {
                val handler = first as AllergenLinkHandler
                val url = (second as URLSpan).url
                val activity = handler.activity
                // The link opens only while the handler still has an activity; otherwise the click
                // is ignored.
                if (activity != null) {
                    WebLinkOpener.open(activity, "allergensCustomUrl", url, 2132018076, false, 48)
                }
            }

            22 -> {
                val paymentDialog = first as ThirdPartyPaymentDialog
                val dialog = paymentDialog.dialog
                // Nothing happens when the dialog is null, so no tracking or dismissal takes
                // place.
                if (dialog != null) {
                    val orderId = second as String?
                    val activity = paymentDialog.activity
                    // Only an ItemViewActivity or a DonationActivity gets a follow-up posted to
                    // the main looper 500 ms later. Any other activity still gets the tracking and
                    // the dismissal below.
                    if (activity is ItemViewActivity) {
                        val itemViewActivity = paymentDialog.activity as ItemViewActivity
                        Handler(Looper.getMainLooper())
                            .postDelayed(androidx.activity.d_2(22, itemViewActivity), 500L)
                    } else if (activity is DonationActivity) {
                        val donationActivity = paymentDialog.activity as DonationActivity
                        Handler(Looper.getMainLooper())
                            .postDelayed(androidx.activity.d_2(20, donationActivity), 500L)
                    }
                    // A null order id is sent as an empty string in this tracking event.
                    paymentDialog.eventTrackingManager.trackWithParam(
                        AnalyticsEvent.ACTION_CANCEL_THIRDPARTY_PAYMENT,
                        AnalyticsParam.ORDER_ID,
                        orderId ?: "",
                    )
                    dialog.dismiss()
                }
            }

            else -> {
                // Reached from invoke only with kind 24. It records that the input warning was
                // ignored, then leaves the screen.
                val fragment = first as XmlCheckoutAddressFragment
                val viewModel = fragment.getCheckoutViewModel()
                viewModel.eventTracker.track(AnalyticsEvent.ACTION_IGNORE_INPUT_WARNING)
                val selectedAddress = fragment.selectedAddress
                // When an address is selected, it is copied field by field into a new UserAddress,
                // with second as the final value, and then saved. Without a selection nothing is
                // saved.
                if (selectedAddress != null) {
                    val inputValue = second as String?
                    val name = selectedAddress.name
                    val email = selectedAddress.email
                    val phoneCountryCode = selectedAddress.phoneCountryCode
                    val phone = selectedAddress.phone
                    val address1 = selectedAddress.address1
                    val address2 = selectedAddress.address2
                    val city = selectedAddress.city
                    val state = selectedAddress.state
                    val postalCode = selectedAddress.postalCode
                    val country = selectedAddress.country
                    val streetName = selectedAddress.streetName
                    val houseNumber = selectedAddress.houseNumber
                    val houseNumberAddition = selectedAddress.houseNumberAddition
                    val userAddressType = selectedAddress.userAddressType
                    val address = UserAddress(
                        name, email, phoneCountryCode, phone, address1, address2,
                        city, state, postalCode, country, streetName, houseNumber, houseNumberAddition,
                        userAddressType, inputValue,
                    )
                    val saveViewModel = fragment.getCheckoutViewModel()
                    CoroutineBuilders.launch(ViewModelScopeKt.scopeOf(saveViewModel), null, null, SaveAddressTask(saveViewModel, address, null), 3)
                }
                // Back navigation runs whether or not an address was saved.
                fragment.requireActivity().onBackPressed()
            }
        }
    }
}
