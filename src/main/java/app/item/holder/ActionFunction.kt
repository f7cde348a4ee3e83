/*
 * Runs one of many small UI actions chosen by an integer id, each on a target object cast to the
 * type that case expects. A caller builds an ActionFunction with an id and a target and invokes it
 * with no arguments, and the when on id picks the case. Some cases return a value (a height in
 * pixels, a view model, a factory, a loading controller, a serial descriptor), while cases that
 * only act fall through to return Unit. Any id without its own case is handled as a request for a
 * polymorphic serial descriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.item.holder

import address.AddressAction
import address.EditAddressViewModel
import f6.ActionHandler as IndexedAction
import addresses.AddressType
import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Vibrator
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import loading.LoadingController as AutoRefundController
import callbacks.HostCallback
import cards.ActionCard
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment
import com.app.tgtg.activities.rating.RatingActivity
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.settings.paymentoptions.PaymentOptionsActivity
import com.app.tgtg.activities.tabmepage.settings.specialoffers.SpecialOffersActivity
import com.app.tgtg.activities.tabmepage.storelogin.StoreSignupFragmentWeb
import com.app.tgtg.activities.tabprofile.impact.moneysaved.MoneySavedActivity
import com.app.tgtg.activities.tabprofile.userreferral.InviteFriendsActivity
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.model.remote.user.requests.UserAddress
import components.ActionItem
import util.ContextUtils
import databinding.CollectionConfirmationBinding
import loading.LoadingController as ContextDialog
import dialogs.DialogHost
import discover.DiscoverItemEntry
import discover.DiscoverItemViewHolder
import discover.DiscoverListItem
import host.ComponentHost
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext
import listeners.FavoriteClickListener
import logging.Logger
import notifications.NotificationSettingsView
import ranges.RangeAction
import app.data.UserRepository
import sections.CarouselView
import sections.CarouselViewModel
import sections.SectionView
import sections.SectionViewModel
import storesignup.StoreSignupBaseFragment
import analytics.AnalyticsEvent as TrackingEvent
import analytics.AnalyticsParam as TrackingKey
import app.ui.util.ComposeUiUtils
import viewmodels.ViewModelStores

/**
 * A function with no arguments: id and target are fixed once, so each call repeats the same
 * action. The target must be the type that the id's case casts to, or invoke throws
 * ClassCastException.
 */
class ActionFunction(val id: Int, val target: Any) : Lambda<Any?>(0), () -> Any? {
    /**
     * The opt-in covers the serial descriptor APIs, which only the else branch uses.
     */
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                // Difference between the real display height and the usable display height
                val point = Point()
                val manufacturerItemDetailsActivity = target as ManufacturerItemDetailsActivity
                manufacturerItemDetailsActivity.getWindowManager().getDefaultDisplay()
                    .getRealSize(point)
                // The same point is reused, so the real height must be read before getSize
                // overwrites it. For example, a real height of 2400 and a usable height of 2232
                // give 168.
                val realHeight: Int = point.y
                manufacturerItemDetailsActivity.getWindowManager().getDefaultDisplay()
                    .getSize(point)
                return realHeight - point.y
            }
            // The callback's result is discarded because when is used as a statement here, so this
            // case returns Unit. If onAction is null, nothing happens.
            1 -> (target as ActionItem).onAction?.invoke()
            2 ->  {
                // The view's context must itself be an Activity, because it is cast to one to
                // start the settings screen.
                val notificationView: NotificationSettingsView = target as NotificationSettingsView
                val intent: Intent = Intent()
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                intent.putExtra("app_package", notificationView.getContext().getPackageName())
                intent.putExtra("app_uid", notificationView.getContext().getApplicationInfo().uid)
                // The package name goes under both the short key and the provider extra key, so a
                // settings screen that reads either one finds it.
                intent.putExtra("android.provider.extra.APP_PACKAGE", notificationView.getContext().getPackageName())
                (notificationView.getContext() as Activity).startActivity(intent)
            }
            3 -> {
                val binding = target as CollectionConfirmationBinding
                // Step one is hidden before step two starts so both never show at once.
                binding.animationViewStep1.setVisibility(View.GONE)
                val animationViewStep2: LottieAnimationView = binding.animationViewStep2
                animationViewStep2.setVisibility(View.VISIBLE)
                animationViewStep2.setAnimation("order_collection_confirmed.json")
                // Plays only the last 40% of the animation, from progress 0.6 to 1.0.
                animationViewStep2.setMinAndMaxProgress(0.6f, 1.0f)
                animationViewStep2.playAnimation()
            }
            4 ->  {
                val fragment: EmailPromptFragment = target as EmailPromptFragment
                fragment.viewModel.onDismiss(false)
            }
            5 -> {
                val fragment: NotificationExplanationFragment = target as NotificationExplanationFragment
                val intent: Intent = Intent()
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                // Sends the same settings intent as case 2, but the package comes from the
                // fragment's activity, so requireActivity throws if the fragment is not attached.
                intent.putExtra("app_package", fragment.requireActivity().getPackageName())
                intent.putExtra("app_uid", fragment.requireActivity().getApplicationInfo().uid)
                intent.putExtra("android.provider.extra.APP_PACKAGE", fragment.requireActivity().getPackageName())
                fragment.startActivity(intent)
            }
            6 ->  {
                // Cases 6, 20, 22 and 25 and the controller in case 12 all build the same loading
                // controller type, each from a different context source.
                return ContextDialog((target as PurchaseSuccessFragment).requireContext())
            }
            7 -> {
                val ratingActivity: RatingActivity = target as RatingActivity
                val intent: Intent = Intent(ratingActivity, LoginActivity::class.java)
                // The flags are set first and CLEAR_TOP is added afterwards, so setFlags does not
                // drop it.
                intent.setFlags(268468224)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // These extras tell the login screen that the session ended unauthorized through
                // the logout path. Case 13 sends the same set with unauthorized false.
                intent.putExtra("unauthorized", true)
                intent.putExtra("deleted", false)
                intent.putExtra("fromLogout", true)
                ratingActivity.startActivity(intent, ComposeUiUtils.makeCustomTransitionBundle(ratingActivity, R.anim.fade_in, R.anim.fade_out))
                // The rating screen finishes right after login starts, so it is not returned to.
                ratingActivity.finish()
            }
            8 -> {
                val ratingQuestionsFragment: RatingQuestionsFragment = target as RatingQuestionsFragment
                // Submits with false and then closes the hosting activity. requireActivity throws
                // if the fragment is already detached.
                ratingQuestionsFragment.submitRating(false)
                ratingQuestionsFragment.requireActivity().finish()
            }
            9 -> {
                val viewModelStore = ViewModelStores.find(target as SectionView)
                // If find returns null, the !! throws NullPointerException. ViewModelProvider.get
                // returns the SectionViewModel already in the store or creates one, so views that
                // share a store share the view model.
                return ViewModelProvider(viewModelStore!!).get(SectionViewModel::class.java)
            }
            10 -> {
                // Does the same lookup as case 9, for the carousel's view model.
                val viewModelStore = ViewModelStores.find(target as CarouselView)
                return ViewModelProvider(viewModelStore!!).get(CarouselViewModel::class.java)
            }
            11 -> {
                val viewHolder: DiscoverItemViewHolder = target as DiscoverItemViewHolder
                Logger.debug("DiscoverItemAdapter, favorite Click")
                val favoriteListener: FavoriteClickListener? = viewHolder.adapter.favoriteListener
                // The click is forwarded only when the adapter has a listener and the bound row is
                // an item entry. Any other row type is ignored.
                if (favoriteListener != null) {
                    val listItem: DiscoverListItem = viewHolder.listItem
                    if (listItem is DiscoverItemEntry) {
                        favoriteListener.onFavoriteClick(listItem.getItem())
                    }
                }
            }
            12 ->  {
                val autoRefundActivity: AutoRefundActivity = target as AutoRefundActivity
                return AutoRefundController(autoRefundActivity)
            }
            13 ->  {
                val settingsActivity = target as SettingsActivity
                settingsActivity.viewModel.eventTrackingManager.trackEvent(TrackingEvent.ACTION_LOG_OUT)
                val logoutViewModel = settingsActivity.viewModel
                // logOut is launched and not awaited, so navigation to login starts at once.
                logoutViewModel.viewModelScope.launch { logoutViewModel.logOut() }
                val intent: Intent = Intent(settingsActivity, LoginActivity::class.java)
                intent.setFlags(268468224)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("unauthorized", false)
                intent.putExtra("deleted", false)
                intent.putExtra("fromLogout", true)
                settingsActivity.startActivity(intent, ComposeUiUtils.makeCustomTransitionBundle(settingsActivity, R.anim.fade_in, R.anim.fade_out))
                settingsActivity.finish()
            }
            14 -> {
                val editAddressActivity: EditAddressActivity = target as EditAddressActivity
                val addressViewModel: EditAddressViewModel = editAddressActivity.viewModel
                // This list is read before the removal below, so the AddressAction at the end
                // receives the list as it was.
                val userAddresses: List<UserAddress?>? = addressViewModel.userRepository.getUser().userAddresses
                val userRepository: UserRepository = addressViewModel.userRepository
                // Rebuilds the addresses as a map keyed by type. Nulls are dropped, and when two
                // addresses share a type the later one wins. For example, home and work with
                // ADDRESS_TYPE set to work leaves only home.
                val addressesByType = (userRepository.getUser().userAddresses ?: emptyList())
                    .filterNotNull()
                    .associateBy { it.userAddressType }
                    .toMutableMap()
                // Removes the address of the type this screen edits, read from saved state.
                addressesByType.remove(addressViewModel.savedStateHandle.get<AddressType>("ADDRESS_TYPE"))
                // The user's addresses are replaced in the repository before updateAddresses runs.
                userRepository.getUser().userAddresses = addressesByType.values.toList()
                addressViewModel.updateAddresses(AddressAction(addressViewModel, userAddresses, 1))
            }
            15 -> {
                val hiddenStoresActivity: HiddenStoresActivity = target as HiddenStoresActivity
                // Shows the loading view and clears the search text, then asks the view model to
                // reload.
                hiddenStoresActivity.binding.loadingView.setVisibility(View.VISIBLE)
                hiddenStoresActivity.binding.searchInput.getText().clear()
                hiddenStoresActivity.viewModel.refresh()
            }
            // Acts as a back press. Going through the dispatcher lets enabled back callbacks
            // handle it first.
            16 -> {
                (target as PaymentOptionsActivity).onBackPressedDispatcher.onBackPressed()
            }
            17 -> {
                (target as SpecialOffersActivity).retryHandler.retry()
            }
            18 ->  {
                // Returns the fragment's default factory for view models scoped to it.
                return (target as StoreSignupBaseFragment).defaultViewModelProviderFactory
            }
            19 -> {
                // Only the web signup fragment is accepted, and the cast fails for other
                // subclasses.
                val storeSignupFragment: StoreSignupBaseFragment = target as StoreSignupFragmentWeb
                // Two submit events, each with type Signup, are tracked before the submission
                // starts.
                storeSignupFragment.viewModel.eventTrackingManager.trackEvent(TrackingEvent.ACTION_STORE_SUBMIT, TrackingKey.TYPE, "Signup")
                storeSignupFragment.viewModel.eventTrackingManager.trackEvent(TrackingEvent.APPSFLYER_ACTION_STORE_SUBMIT, TrackingKey.TYPE, "Signup")
                val submitViewModel = storeSignupFragment.viewModel
                // submitSignup runs in the view model's scope, not inside this call.
                submitViewModel.viewModelScope.launch { submitViewModel.submitSignup() }
            }
            20 -> {
                return ContextDialog(target as MoneySavedActivity)
            }
            21 ->  {
                (target as ActionCard).onClick.invoke()
            }
            22 -> {
                return ContextDialog(target as InviteFriendsActivity)
            }
            24 -> {
                // Opens this app's system details screen. The activity found from the view's
                // context starts it for result with request code 223.
                val genericErrorView: GenericErrorView = target as GenericErrorView
                val intent: Intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                // A data URI with the package scheme and this app's package name selects this
                // app's details page.
                intent.setData(Uri.fromParts("package", genericErrorView.getContext().getPackageName(), null))
                (ContextUtils.findActivity(genericErrorView.getContext()) as Activity).startActivityForResult(intent, 223)
            }
            25 -> {
                return ContextDialog((target as DialogHost).getContext())
            }
            // Stops any vibration running on this Vibrator.
            26 -> {
                (target as Vibrator).cancel()
            }
            // Cases 27 and 28 only wrap the target in another action object with a fixed id.
            27 -> return RangeAction(0, target as IntRange)
            28 -> {
                return HostCallback(2, target as ComponentHost)
            }
            else -> {
                // Any id without a case lands here, so the target must then be a
                // PolymorphicSerializer.
                val serializer = target as PolymorphicSerializer<*>
                // Builds an open polymorphic descriptor whose elements are filled in by the
                // builder action. withContext then ties it to the serializer's base class, so
                // descriptors for different base classes are told apart.
                val descriptor = buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKind.OPEN,
                    builder = { IndexedAction(10, serializer)(this) },
                )
                return descriptor.withContext(serializer.baseClass)
            }
        }
        // Every case that does not return reaches this line, including case 1.
        return Unit
    }
}
