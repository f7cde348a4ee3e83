/*
 * Creates the activities' view models by mapping the requested class to its string key. The
 * factory finds that key's position in the activity component's view-model key set and asks
 * SwitchingProvider for the instance at that position. Each request gets a new ViewModelProviders
 * holder with the app providers, the singleton component and a SavedStateHandle taken from the
 * creation extras. A class with no key, or whose key the component lacks, goes to the platform's
 * reflective NewInstanceFactory instead.
 */
package app.inject

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The activities' view-model factory: a view model's key among the activity component's view-model
 * keys gives the index SwitchingProvider builds it by, with the owner's SavedStateHandle. A view model
 * outside the graph (a library's own, e.g. the biometric prompt's) is built by its no-argument constructor.
 */
class ViewModelFactory(private val component: ActivityComponentImpl) : ViewModelProvider.Factory {
    /**
     * ViewModelProvider calls this with the requested class and its creation extras.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // An unmapped class gives a null key, and indexOf(null) then returns -1, as it does for a
        // key missing from the component's set. The set's iteration order fixes the index: a key
        // listed third gives 2.
        val index = component.createViewModelKeys().get().keys.indexOf(VIEW_MODEL_KEYS[modelClass])
        // A negative index means the class is outside the graph. NewInstanceFactory then builds it
        // through its no-argument constructor and throws if it has none.
        if (index < 0) return ViewModelProvider.NewInstanceFactory().create(modelClass, extras)
        // createSavedStateHandle throws when the extras lack the saved-state registry owner or the
        // view model store owner. A new holder, and with it a new handle, is made on every call.
        val holder = ViewModelProviders(component.appProviders, component.singletonImpl, extras.createSavedStateHandle())
        // The unchecked result type relies on the index pointing at modelClass's own builder. That
        // holds only while each class in the key map is paired with its own key.
        return SwitchingProvider<T>(component.appProviders, holder, index).get()
    }
}

/** The key of each class SwitchingProvider builds, in the order of its indices. */
private val VIEW_MODEL_KEYS: Map<Class<*>, String> = mapOf(
    app.cart.CartViewModel::class.java to "b6.i",
    app.settings.SettingsViewModel::class.java to "g4.l",
    app.productdetails.ProductDetailsViewModel::class.java to "f4.o",
    app.selection.ItemSelectionViewModel::class.java to "W5.h",
    app.browse.BrowseViewModel::class.java to "l5.j",
    app.discover.bucketviews.BucketViewModel::class.java to "X5.f",
    app.preferences.PreferenceViewModel::class.java to "m4.i",
    app.payment.CheckoutViewModel::class.java to "x4.v",
    app.account.AccountViewModel::class.java to "u6.g",
    app.home.ApplicationViewModel::class.java to "a6.C",
    app.login.LoginViewModel::class.java to "z4.f",
    app.search.ProductSearchViewModel::class.java to "m5.j",
    app.itemdetails.ItemDetailsViewModel::class.java to "k4.h",
    app.itemlist.ItemListViewModel::class.java to "l4.l",
    app.donation.DonationViewModel::class.java to "E4.g",
    app.consumer.ConsumerViewModel::class.java to "f6.z",
    app.review.ReviewViewModel::class.java to "H5.f",
    app.payment.OrderReservationViewModel::class.java to "x4.J",
    app.filter.FilterViewModel::class.java to "F4.j",
    app.bucketsettings.BucketSettingsViewModel::class.java to "H4.o",
    app.orderdetails.OrderDetailsViewModel::class.java to "I4.o",
    app.ui.handlers.HandlerViewModel::class.java to "n5.o",
    app.item.holder.ManufacturerItemsViewModel::class.java to "o5.G",
    app.environment.SystemEnvironmentViewModel::class.java to "t5.e",
    app.loginstate.LoginStateViewModel::class.java to "M4.l",
    app.subscription.SubscriptionViewModel::class.java to "j6.o",
    app.messaging.DeepLinkRouter::class.java to "d5.d",
    app.signup.SignupViewModel::class.java to "E6.f",
    app.itemview.ItemViewViewModel::class.java to "S4.w",
    app.profile.UserProfileHolder::class.java to "x6.d",
    app.checkoutsync.CheckoutSyncViewModel::class.java to "U4.u",
    app.pickup.PickupViewModel::class.java to "W4.r",
    app.messaging.PushNotificationViewModel::class.java to "d5.K",
    app.auth.AuthViewModel::class.java to "I6.s",
    app.item.holder.ItemViewModel::class.java to "o5.c0",
    app.share.ShareViewModel::class.java to "v6.j",
    app.category.CategoryViewModel::class.java to "s5.a",
    app.discover.bucketviews.BucketListViewModel::class.java to "X5.B",
    app.address.AddressViewModel::class.java to "J5.h",
    app.receipt.ReceiptViewModel::class.java to "k6.h",
    app.notificationsettings.NotificationSettingsViewModel::class.java to "b5.i",
    app.orderlist.OrderListViewModel::class.java to "w6.o",
    app.referral.ReferralViewModel::class.java to "z5.p",
    app.paymentdata.PaymentOptionsViewModel::class.java to "l6.i",
    app.payment.PaymentViewModel::class.java to "x4.i0",
    app.donationflow.DonationFlowViewModel::class.java to "K5.i",
    app.support.SupportViewModel::class.java to "G5.e",
    app.paymentmethod.PaymentMethodViewModel::class.java to "y6.k",
    app.profile.settings.ProfileViewModel::class.java to "C6.e",
    app.feed.FeedViewModel::class.java to "u5.o",
    app.submitorder.SubmitOrderViewModel::class.java to "e6.l",
    app.map.MapViewModel::class.java to "N5.o",
    app.productlist.ProductListViewModel::class.java to "O5.g",
    app.orderstatus.OrderStatusViewModel::class.java to "t6.e",
    app.navgraph.NavigationViewModel::class.java to "i4.q",
    app.ordercard.OrderCardViewModel::class.java to "K6.n",
    app.orderitem.OrderItemViewModel::class.java to "d6.e",
    app.invitation.OrderStateViewModel::class.java to "D5.k",
    app.rewards.RewardsViewModel::class.java to "n6.c",
    app.pickup.PickupSummaryViewModel::class.java to "W4.w",
    app.orderstatus.OrderActionsViewModel::class.java to "t6.m",
    app.orderconfirm.OrderConfirmViewModel::class.java to "T5.o",
    app.orderconfirm.OrderStatusHelper::class.java to "T5.w",
    app.invitation.SurpriseBagOrderViewModel::class.java to "D5.u0",
    app.consent.ConsentViewModel::class.java to "z6.j",
    app.onboarding.OnboardingViewModel::class.java to "i6.c",
    app.voucher.VoucherViewModel::class.java to "q6.p",
    app.terms.TermsViewModel::class.java to "F6.b",
)
