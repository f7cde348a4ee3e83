/*
 * Maps an integer index to the construction of one object and returns it, taking each constructor
 * argument from the AppProviders component, from the ViewModelProviders holder (its
 * savedStateHandle and application), or from static AppProviders and ViewModelProviders factory
 * calls. Each SwitchingProvider has a fixed providerIndex, and every get() call runs only that
 * branch, resolving the dependencies it needs at that moment and casting the result to T. The
 * casts are unchecked, so callers must pair each index with the matching T. Indices 0 through 67
 * are handled and any other index throws AssertionError. Indices 40 and 64 resolve
 * componentImpl.appSettings before preference state is used, and index 64 also reads and writes
 * PreferenceFiles.appsettings.
 */
package app.inject

import app.account.AccountViewModel
import app.address.AddressViewModel
import app.analytics.AnalyticsLogger
import app.api.RemoteApiService
import app.auth.AuthViewModel
import app.browse.BrowseViewModel
import app.bucketsettings.BucketSettingsViewModel
import app.cart.CartViewModel
import app.category.CategoryViewModel
import app.checkout.AuthRepository
import app.checkoutsync.CheckoutSyncViewModel
import app.consent.ConsentViewModel
import app.consumer.ConsumerViewModel
import app.database.PreferenceFiles
import app.core.ConsentStore
import app.database.LocationManager
import app.core.OrderDao
import app.database.ViewBindingUtils
import app.coroutines.AppScope
import app.data.BucketRepository
import app.data.CartRepository
import app.data.ConfigManager
import app.data.ConfigRepository
import app.data.EventRepository
import app.data.FavouriteWidgetRepository
import app.data.InvitationRepository
import app.data.ItemRepository
import app.data.LocalRepository
import app.data.NotificationRepository
import app.data.StoreRepository
import app.data.ProfileRepository
import app.data.RemoteDataSource
import app.data.SessionRepository
import app.data.UserRepository
import app.data.VoucherRepository
import app.discover.bucketviews.BucketListViewModel
import app.discover.bucketviews.BucketViewModel
import app.donation.DonationViewModel
import app.donationflow.DonationFlowViewModel
import app.environment.SystemEnvironmentViewModel
import app.feed.FeedViewModel
import app.filter.FilterViewModel
import app.geofence.GeofenceManager
import app.home.ApplicationViewModel
import app.invitation.OrderStateViewModel
import app.invitation.SurpriseBagOrderViewModel
import app.item.holder.ItemViewModel
import app.item.holder.ManufacturerItemsViewModel
import app.itemdetails.ItemDetailsViewModel
import app.itemlist.ItemListViewModel
import app.itemview.ItemViewViewModel
import app.login.LoginViewModel
import app.loginparams.LoginParams
import app.loginstate.LoginStateViewModel
import app.map.MapViewModel
import app.messaging.DeepLinkRouter
import app.messaging.PushNotificationViewModel
import app.navgraph.NavigationViewModel
import app.notificationsettings.NotificationSettingsViewModel
import app.onboarding.OnboardingViewModel
import app.ordercard.OrderCardViewModel
import app.orderconfirm.OrderConfirmViewModel
import app.orderconfirm.OrderStatusHelper
import app.orderdetails.OrderDetailsViewModel
import app.orderitem.OrderItemViewModel
import app.orderlist.OrderListViewModel
import app.orders.OrderRepository
import app.orderstatus.OrderActionsViewModel
import app.orderstatus.OrderStatusViewModel
import app.payment.CheckoutViewModel
import app.payment.OrderReservationViewModel
import app.payment.PaymentViewModel
import app.paymentdata.PaymentOptionsViewModel
import app.paymentmethod.PaymentMethodViewModel
import app.pickup.PickupSummaryViewModel
import app.pickup.PickupViewModel
import app.preferences.PreferenceStore
import app.preferences.PreferenceViewModel
import app.productdetails.ProductDetailsViewModel
import app.productlist.ProductListViewModel
import app.profile.UserProfileHolder
import app.profile.settings.ProfileViewModel
import app.provider.InstanceProvider
import app.receipt.ReceiptViewModel
import app.referral.ReferralViewModel
import app.review.ReviewViewModel
import app.rewards.RewardsViewModel
import app.search.ProductSearchViewModel
import app.selection.ItemSelectionViewModel
import app.settings.SettingsViewModel
import app.share.ShareViewModel
import app.signup.SignupViewModel
import app.storefilter.StoreFilterState
import app.submitorder.SubmitOrderViewModel
import app.subscription.SubscriptionViewModel
import app.support.SupportViewModel
import app.terms.TermsViewModel
import app.ui.handlers.HandlerViewModel
import app.ui.items.CardDecryptor
import app.ui.items.DismissHandler
import app.ui.items.ProductCache
import app.ui.items.UiItemRepository
import app.util.Checks
import app.voucher.VoucherViewModel
import java.util.UUID

/**
 * Creates the instance selected by [providerIndex] from the component's providers.
 */
class SwitchingProvider<T : Any>(

    val componentImpl: AppProviders,

    val holder: ViewModelProviders,

    val providerIndex: Int
) : InstanceProvider<T> {

    /**
     * get() keeps nothing on this object between calls, so every call runs the chosen branch again
     * and calls the constructor again. Whether a dependency is a new object or a reused one
     * depends on the provider or factory it comes from. Because of type erasure, the as T cast is
     * not checked at runtime. If a caller's T does not match the index, no error is raised here,
     * and a ClassCastException appears only where the caller uses the value as T.
     */
    @SuppressWarnings("unchecked")

    override fun get(): T {

        // Kotlin evaluates arguments left to right, so within a branch the provider get() calls
        // run in the order they are written. Any provider with side effects runs in that order.
        when(providerIndex) {

            // provideOrderService receives the whole component rather than a single provider, and
            // it is called again on every get(). Indices 9 and 63 make the same call.
            0 -> return CartViewModel(holder.savedStateHandle, componentImpl.analyticsLogger.get() as AnalyticsLogger, componentImpl.cartRepository.get() as CartRepository, componentImpl.orderRepository.get() as OrderRepository, AppProviders.provideOrderService(componentImpl)) as T

            // The AuthRepository argument comes from the provider named checkoutViewModel2.
            // Indices 3, 4, 11, 21, 23, 28, 32, 47, 48 and 56 cast that same provider to
            // AuthRepository.
            1 -> return SettingsViewModel(holder.savedStateHandle, componentImpl.configRepository.get() as ConfigRepository, componentImpl.locationManager.get() as LocationManager, componentImpl.itemRepository.get() as ItemRepository, componentImpl.userRepository.get() as UserRepository, componentImpl.checkoutViewModel2.get() as AuthRepository, componentImpl.analyticsLogger.get() as AnalyticsLogger) as T

            // Index 2 depends only on ConfigManager, so building it resolves no repository
            // provider.
            2 -> return ProductDetailsViewModel(componentImpl.configManager.get() as ConfigManager) as T

            3 -> return ItemSelectionViewModel(componentImpl.itemRepository.get() as ItemRepository, componentImpl.eventRepository.get() as EventRepository, componentImpl.analyticsLogger.get() as AnalyticsLogger, componentImpl.checkoutViewModel2.get() as AuthRepository) as T

            // The experiment manager comes from
            // AppProviders.provideExperimentManager(componentImpl), a static call made on each
            // get(), while the other nine arguments come from component providers.
            4 -> return BrowseViewModel(componentImpl.itemRepository.get() as ItemRepository, componentImpl.analyticsLogger.get() as AnalyticsLogger, componentImpl.locationManager.get() as LocationManager, componentImpl.eventRepository.get() as EventRepository, componentImpl.orderDao.get() as OrderDao, componentImpl.userRepository.get() as UserRepository, AppProviders.provideExperimentManager(componentImpl), componentImpl.bucketRepository.get() as BucketRepository, componentImpl.checkoutViewModel2.get() as AuthRepository, componentImpl.dismissHandler.get() as DismissHandler) as T

            // Indices 5, 36, 37 and 38 each take only the UserRepository.
            5 -> return BucketViewModel(componentImpl.userRepository.get() as UserRepository) as T

            6 -> {
                // The context is read through holder.application, not componentImpl. Indices 28
                // and 42 read it the same way.
                val context = holder.application.appContext.context
                // The context goes through Checks.checkNotNull before a new PreferenceStore is
                // built around it, and a new store is built on every call.
                Checks.checkNotNull(context)
                return PreferenceViewModel(holder.savedStateHandle, PreferenceStore(context)) as T
            }

            // The checkout repository comes from
            // ViewModelProviders.createCheckoutRepository(holder), called on each get() with this
            // provider's holder rather than taken from a component provider. Indices 17 and 44 use
            // the same call.
            7 -> return CheckoutViewModel(holder.savedStateHandle, componentImpl.userRepository.get() as UserRepository, componentImpl.analyticsLogger.get() as AnalyticsLogger, ViewModelProviders.createCheckoutRepository(holder), componentImpl.userRepository.get() as UserRepository) as T

            8 -> return AccountViewModel(componentImpl.userRepository.get() as UserRepository, componentImpl.analyticsLogger.get() as AnalyticsLogger) as T

            9 -> {
                // The Application is derived from componentImpl's context by
                // ViewBindingUtils.getApplication and checked before it becomes the first
                // constructor argument. Index 44 follows the same steps.
                val application = ViewBindingUtils.getApplication(componentImpl.appContext.context)
                Checks.checkNotNull(application)
                return ApplicationViewModel(application, holder.savedStateHandle, componentImpl.orderRepository.get() as OrderRepository, AppProviders.provideOrderService(componentImpl), componentImpl.analyticsLogger.get() as AnalyticsLogger, componentImpl.cartRepository.get() as CartRepository, componentImpl.userRepository.get() as UserRepository, componentImpl.configManager.get() as ConfigManager) as T
            }

            10 -> return LoginViewModel(componentImpl.userRepository.get() as UserRepository, componentImpl.analyticsLogger.get() as AnalyticsLogger) as T

            11 -> return ProductSearchViewModel(componentImpl.itemRepository.get() as ItemRepository, componentImpl.userRepository.get() as UserRepository, componentImpl.analyticsLogger.get() as AnalyticsLogger, componentImpl.eventRepository.get() as EventRepository, componentImpl.orderDao.get() as OrderDao, componentImpl.checkoutViewModel2.get() as AuthRepository) as T

            // The holder's savedStateHandle is passed here as the second argument. Other branches
            // place it first or in the middle, matching each constructor's parameter order.
            12 -> return ItemDetailsViewModel(componentImpl.itemRepository.get() as ItemRepository, holder.savedStateHandle) as T

            13 -> return ItemListViewModel(componentImpl.itemRepository.get() as ItemRepository, componentImpl.analyticsLogger.get() as AnalyticsLogger, holder.savedStateHandle, componentImpl.eventRepository.get() as EventRepository, componentImpl.uiItemRepository.get() as UiItemRepository) as T

            // The RemoteApiService from componentImpl is used by indices 14, 16, 22, 42 and 43.
            // Index 30 instead takes it from holder.application.
            14 -> return DonationViewModel(componentImpl.remoteApiService.get() as RemoteApiService, componentImpl.userRepository.get() as UserRepository, componentImpl.analyticsLogger.get() as AnalyticsLogger) as T

            15 -> return ConsumerViewModel(holder.savedStateHandle, componentImpl.userRepository.get() as UserRepository, componentImpl.analyticsLogger.get() as AnalyticsLogger, componentImpl.configManager.get() as ConfigManager, componentImpl.itemRepository.get() as ItemRepository) as T

            16 -> return ReviewViewModel(componentImpl.analyticsLogger.get() as AnalyticsLogger, componentImpl.remoteApiService.get() as RemoteApiService) as T

            // Built like CheckoutViewModel, with the checkout repository from the same holder, so
            // both share that holder's saved state.
            17 -> return OrderReservationViewModel(holder.savedStateHandle, componentImpl.userRepository.get() as UserRepository, componentImpl.analyticsLogger.get() as AnalyticsLogger, ViewModelProviders.createCheckoutRepository(holder), AppProviders.provideExperimentManager(componentImpl)) as T

            18 -> return FilterViewModel(componentImpl.orderDao.get() as OrderDao, componentImpl.analyticsLogger.get() as AnalyticsLogger) as T

            19 -> return BucketSettingsViewModel(componentImpl.itemRepository.get() as ItemRepository) as T

            // Indices 20 and 34 pass the same seven dependencies, in the same order, to different
            // classes.
            20 -> return OrderDetailsViewModel(componentImpl.itemRepository.get() as ItemRepository, componentImpl.analyticsLogger.get() as AnalyticsLogger, holder.savedStateHandle, componentImpl.locationManager.get() as LocationManager, componentImpl.eventRepository.get() as EventRepository, componentImpl.uiItemRepository.get() as UiItemRepository, AppProviders.provideExperimentManager(componentImpl)) as T

            // The BucketRepository provider is used only here and in index 4.
            21 -> return HandlerViewModel(componentImpl.itemRepository.get() as ItemRepository, componentImpl.bucketRepository.get() as BucketRepository, componentImpl.eventRepository.get() as EventRepository, componentImpl.userRepository.get() as UserRepository, componentImpl.analyticsLogger.get() as AnalyticsLogger, componentImpl.checkoutViewModel2.get() as AuthRepository) as T

            22 -> return ManufacturerItemsViewModel(componentImpl.itemRepository.get() as ItemRepository, componentImpl.userRepository.get() as UserRepository, componentImpl.locationManager.get() as LocationManager, componentImpl.analyticsLogger.get() as AnalyticsLogger, componentImpl.eventRepository.get() as EventRepository, componentImpl.remoteApiService.get() as RemoteApiService, AppProviders.provideExperimentManager(componentImpl)) as T

            23 -> return SystemEnvironmentViewModel(componentImpl.userRepository.get() as UserRepository, componentImpl.analyticsLogger.get() as AnalyticsLogger, componentImpl.checkoutViewModel2.get() as AuthRepository) as T

            // LoginParams draws its UserRepository and experiment manager through
            // holder.application. The view model's own UserRepository argument comes from
            // componentImpl, so the two are looked up through different objects.
            24 -> return LoginStateViewModel(holder.savedStateHandle, componentImpl.userRepository.get() as UserRepository, componentImpl.analyticsLogger.get() as AnalyticsLogger, LoginParams(holder.application.userRepository.get() as UserRepository, AppProviders.provideExperimentManager(holder.application))) as T

            25 -> return SubscriptionViewModel(componentImpl.itemRepository.get() as ItemRepository, componentImpl.userRepository.get() as UserRepository) as T

            // Index 26 is the only branch that uses sessionRepository.
            26 -> return DeepLinkRouter(componentImpl.sessionRepository.get() as SessionRepository) as T

            27 -> return SignupViewModel(holder.savedStateHandle, componentImpl.userRepository.get() as UserRepository, componentImpl.analyticsLogger.get() as AnalyticsLogger) as T

            28 -> {
                // Index 28 resolves five providers into locals first and then checks the context.
                // The experiment manager, event repository and UI item repository are resolved
                // afterwards, while the argument list is evaluated, so the provider calls happen
                // in that order.
                val itemRepository = componentImpl.itemRepository.get() as ItemRepository
                val userRepository = componentImpl.userRepository.get() as UserRepository
                val analyticsLogger = componentImpl.analyticsLogger.get() as AnalyticsLogger
                val locationManager = componentImpl.locationManager.get() as LocationManager
                val checkoutViewModel2 = componentImpl.checkoutViewModel2.get() as AuthRepository
                val context = holder.application.appContext.context
                Checks.checkNotNull(context)
                // PreferenceStore is built from the checked context at this point, in the same way
                // as in indices 6 and 42.
                return ItemViewViewModel(itemRepository, userRepository, analyticsLogger, holder.savedStateHandle, locationManager, checkoutViewModel2, PreferenceStore(context), AppProviders.provideExperimentManager(componentImpl), componentImpl.eventRepository.get() as EventRepository, componentImpl.uiItemRepository.get() as UiItemRepository) as T
            }

            29 -> {
                val userRepository = componentImpl.userRepository.get() as UserRepository
                componentImpl.analyticsLogger.get()
                // UserProfileHolder is built with its no-argument constructor and then given
                // userRepository inside apply. apply returns the same instance, so the returned
                // object already has the repository assigned.
                return UserProfileHolder().apply {

                  this.userRepository = userRepository
                } as T
            }

            // A new RemoteDataSource is built around the RemoteApiService from holder.application
            // on each call. This is the only branch that constructs one.
            30 -> return CheckoutSyncViewModel(RemoteDataSource(holder.application.remoteApiService.get() as RemoteApiService), componentImpl.userRepository.get() as UserRepository, componentImpl.locationManager.get() as LocationManager, componentImpl.analyticsLogger.get() as AnalyticsLogger) as T

            // Index 31 is the only branch that takes a work manager, from
            // AppProviders.provideWorkManager(componentImpl).
            31 -> return PickupViewModel(componentImpl.locationManager.get() as LocationManager, componentImpl.favouriteWidgetRepository.get() as FavouriteWidgetRepository, componentImpl.userRepository.get() as UserRepository, componentImpl.configManager.get() as ConfigManager, componentImpl.localRepository.get() as LocalRepository, componentImpl.eventRepository.get() as EventRepository, AppProviders.provideWorkManager(componentImpl), componentImpl.analyticsLogger.get() as AnalyticsLogger, componentImpl.consentStore.get() as ConsentStore, AppProviders.provideExperimentManager(componentImpl)) as T

            // With eleven arguments, index 32 has the longest list of any branch.
            // provideNotificationManager is called here and in index 40.
            32 -> return PushNotificationViewModel(componentImpl.configManager.get() as ConfigManager, componentImpl.userRepository.get() as UserRepository, componentImpl.invitationRepository.get() as InvitationRepository, componentImpl.locationManager.get() as LocationManager, componentImpl.orderRepository.get() as OrderRepository, AppProviders.provideNotificationManager(componentImpl), AppProviders.provideExperimentManager(componentImpl), componentImpl.analyticsLogger.get() as AnalyticsLogger, componentImpl.orderDao.get() as OrderDao, componentImpl.checkoutViewModel2.get() as AuthRepository, componentImpl.geofenceManager.get() as GeofenceManager) as T

            33 -> {
                // Indices 33, 45 and 46 resolve the analytics logger into a local first. Its
                // provider therefore runs before the UserRepository provider, the reverse of the
                // inline argument order used elsewhere.
                val analyticsLogger = componentImpl.analyticsLogger.get() as AnalyticsLogger
                return AuthViewModel(componentImpl.userRepository.get() as UserRepository, analyticsLogger) as T
            }

            34 -> return ItemViewModel(componentImpl.itemRepository.get() as ItemRepository, componentImpl.analyticsLogger.get() as AnalyticsLogger, holder.savedStateHandle, componentImpl.locationManager.get() as LocationManager, componentImpl.eventRepository.get() as EventRepository, componentImpl.uiItemRepository.get() as UiItemRepository, AppProviders.provideExperimentManager(componentImpl)) as T

            35 -> return ShareViewModel(componentImpl.userRepository.get() as UserRepository, componentImpl.analyticsLogger.get() as AnalyticsLogger) as T

            36 -> return CategoryViewModel(componentImpl.userRepository.get() as UserRepository) as T

            37 -> return BucketListViewModel(componentImpl.userRepository.get() as UserRepository) as T

            38 -> return AddressViewModel(componentImpl.userRepository.get() as UserRepository) as T

            // The savedStateHandle goes last for ReceiptViewModel, so the argument order must keep
            // following that constructor.
            39 -> return ReceiptViewModel(componentImpl.userRepository.get() as UserRepository, componentImpl.analyticsLogger.get() as AnalyticsLogger, AppProviders.provideExperimentManager(componentImpl), holder.savedStateHandle) as T

            40 -> {
                // Resolved so the preferences the notification settings screen reads
                // (PreferenceFiles.appsettings) exist before it opens.
                componentImpl.appSettings.get()
                // The notification manager and experiment manager come from static AppProviders
                // calls, and the context is taken directly from componentImpl.appContext.
                return NotificationSettingsViewModel(componentImpl.locationManager.get() as LocationManager, componentImpl.userRepository.get() as UserRepository, componentImpl.analyticsLogger.get() as AnalyticsLogger, AppProviders.provideNotificationManager(componentImpl), holder.savedStateHandle, AppProviders.provideExperimentManager(componentImpl), componentImpl.appContext.context) as T
            }

            41 -> return OrderListViewModel(componentImpl.orderRepository.get() as OrderRepository, componentImpl.userRepository.get() as UserRepository, componentImpl.analyticsLogger.get() as AnalyticsLogger) as T

            42 -> {
                // Index 42 follows the pattern of index 28: it resolves providers into locals,
                // checks the holder's context, then wraps it in a new PreferenceStore.
                val orderRepository = componentImpl.orderRepository.get() as OrderRepository
                val userRepository = componentImpl.userRepository.get() as UserRepository
                val analyticsLogger = componentImpl.analyticsLogger.get() as AnalyticsLogger
                val remoteApiService = componentImpl.remoteApiService.get() as RemoteApiService
                val context = holder.application.appContext.context
                Checks.checkNotNull(context)
                return ReferralViewModel(holder.savedStateHandle, orderRepository, userRepository, analyticsLogger, remoteApiService, PreferenceStore(context)) as T
            }

            // Index 43 is the only branch that calls
            // AppProviders.provideBioMetricDao(componentImpl).
            43 -> return PaymentOptionsViewModel(componentImpl.remoteApiService.get() as RemoteApiService, AppProviders.provideBioMetricDao(componentImpl)) as T

            44 -> {
                val application = ViewBindingUtils.getApplication(componentImpl.appContext.context)
                Checks.checkNotNull(application)
                // CardDecryptor is constructed directly rather than obtained from a provider, so
                // each PaymentViewModel built here receives its own instance.
                return PaymentViewModel(application, holder.savedStateHandle, ViewModelProviders.createCheckoutRepository(holder), CardDecryptor(), componentImpl.analyticsLogger.get() as AnalyticsLogger, AppProviders.provideExperimentManager(componentImpl)) as T
            }

            45 -> {
                val analyticsLogger = componentImpl.analyticsLogger.get() as AnalyticsLogger
                return DonationFlowViewModel(componentImpl.userRepository.get() as UserRepository, analyticsLogger) as T
            }

            46 -> {
                val analyticsLogger = componentImpl.analyticsLogger.get() as AnalyticsLogger
                return SupportViewModel(holder.savedStateHandle, componentImpl.userRepository.get() as UserRepository, analyticsLogger) as T
            }

            47 -> return PaymentMethodViewModel(holder.savedStateHandle, componentImpl.userRepository.get() as UserRepository, componentImpl.checkoutViewModel2.get() as AuthRepository, componentImpl.itemRepository.get() as ItemRepository) as T

            48 -> return ProfileViewModel(componentImpl.userRepository.get() as UserRepository, componentImpl.analyticsLogger.get() as AnalyticsLogger, componentImpl.checkoutViewModel2.get() as AuthRepository, componentImpl.favouriteWidgetRepository.get() as FavouriteWidgetRepository, componentImpl.itemRepository.get() as ItemRepository) as T

            // The ProductCache provider is shared by indices 49, 55 and 56.
            49 -> return FeedViewModel(componentImpl.userRepository.get() as UserRepository, componentImpl.notificationRepository.get() as NotificationRepository, componentImpl.orderRepository.get() as OrderRepository, componentImpl.analyticsLogger.get() as AnalyticsLogger, componentImpl.productCache.get() as ProductCache) as T

            50 -> return SubmitOrderViewModel(componentImpl.userRepository.get() as UserRepository, AppProviders.provideExperimentManager(componentImpl), componentImpl.analyticsLogger.get() as AnalyticsLogger) as T

            51 -> return MapViewModel(holder.savedStateHandle, componentImpl.userRepository.get() as UserRepository) as T

            52 -> return ProductListViewModel(holder.savedStateHandle, componentImpl.orderRepository.get() as OrderRepository, AppProviders.provideExperimentManager(componentImpl), componentImpl.analyticsLogger.get() as AnalyticsLogger) as T

            53 -> return OrderStatusViewModel(componentImpl.analyticsLogger.get() as AnalyticsLogger, componentImpl.userRepository.get() as UserRepository, componentImpl.cartRepository.get() as CartRepository) as T

            54 -> return NavigationViewModel(componentImpl.orderRepository.get() as OrderRepository) as T

            55 -> return OrderCardViewModel(componentImpl.configManager.get() as ConfigManager, componentImpl.productCache.get() as ProductCache) as T

            56 -> return OrderItemViewModel(componentImpl.userRepository.get() as UserRepository, componentImpl.favouriteWidgetRepository.get() as FavouriteWidgetRepository, componentImpl.analyticsLogger.get() as AnalyticsLogger, componentImpl.checkoutViewModel2.get() as AuthRepository, componentImpl.productCache.get() as ProductCache, componentImpl.itemRepository.get() as ItemRepository) as T

            57 -> return OrderStateViewModel(componentImpl.orderRepository.get() as OrderRepository, holder.savedStateHandle) as T

            // Index 58 is the only branch that uses profileRepository.
            58 -> return RewardsViewModel(componentImpl.profileRepository.get() as ProfileRepository) as T

            // Index 59 is the only branch that receives the AppScope, cast from the coroutineScope
            // provider.
            59 -> return PickupSummaryViewModel(componentImpl.coroutineScope.get() as AppScope, componentImpl.localRepository.get() as LocalRepository, componentImpl.favouriteWidgetRepository.get() as FavouriteWidgetRepository, componentImpl.userRepository.get() as UserRepository, componentImpl.analyticsLogger.get() as AnalyticsLogger, holder.savedStateHandle) as T

            60 -> return OrderActionsViewModel(componentImpl.analyticsLogger.get() as AnalyticsLogger, componentImpl.userRepository.get() as UserRepository, componentImpl.storeRepository.get() as StoreRepository) as T

            // Indices 61 and 62 pass identical arguments, in the same order, to
            // OrderConfirmViewModel and OrderStatusHelper. Index 60 uses the same StoreRepository
            // with a different argument list.
            61 -> return OrderConfirmViewModel(componentImpl.userRepository.get() as UserRepository, componentImpl.storeRepository.get() as StoreRepository, componentImpl.analyticsLogger.get() as AnalyticsLogger, componentImpl.locationManager.get() as LocationManager, holder.savedStateHandle) as T

            62 -> return OrderStatusHelper(componentImpl.userRepository.get() as UserRepository, componentImpl.storeRepository.get() as StoreRepository, componentImpl.analyticsLogger.get() as AnalyticsLogger, componentImpl.locationManager.get() as LocationManager, holder.savedStateHandle) as T

            // Index 63 is the only branch that uses storeFilterState and
            // AppProviders.provideOrderDatabase.
            63 -> return SurpriseBagOrderViewModel(holder.savedStateHandle, componentImpl.orderRepository.get() as OrderRepository, componentImpl.userRepository.get() as UserRepository, componentImpl.invitationRepository.get() as InvitationRepository, componentImpl.analyticsLogger.get() as AnalyticsLogger, AppProviders.provideExperimentManager(componentImpl), componentImpl.storeFilterState.get() as StoreFilterState, AppProviders.provideOrderDatabase(componentImpl), AppProviders.provideOrderService(componentImpl), componentImpl.geofenceManager.get() as GeofenceManager) as T

            64 -> {
                // These three providers are resolved before appSettings and before the preference
                // read, so they run first.
                val userRepository = componentImpl.userRepository.get() as UserRepository
                val analyticsLogger = componentImpl.analyticsLogger.get() as AnalyticsLogger
                val consentStore = componentImpl.consentStore.get() as ConsentStore
                // The result is discarded; the call only makes sure the settings provider has been
                // resolved before PreferenceFiles.appsettings is read below, so moving it after that
                // read could touch settings before they exist.
                componentImpl.appSettings.get()
                // Reuse the stored consent screen id, or create and store a new one
                var consentScreenUuid = PreferenceFiles.appsettings.getString("consentScreenUUID", null)
                // On the first build nothing is stored under "consentScreenUUID", so the value is
                // null and a random UUID string of 36 characters is generated. On later builds the
                // stored string is returned, so every ConsentViewModel made by index 64 receives
                // the same id.
                if (consentScreenUuid == null) {
                    consentScreenUuid = UUID.randomUUID().toString()
                    // The new id is stored under the same key that the read above uses. A key
                    // mismatch would produce a new id on every call.
                    PreferenceFiles.appsettings.edit().putString("consentScreenUUID", consentScreenUuid).apply()
                }
                // Here the value is either the stored string or the freshly generated one. It is
                // still typed String?, and it passes through Checks.checkNotNull before use.
                Checks.checkNotNull(consentScreenUuid)
                // The deviceId provider's value is cast to String. The consent screen id and the
                // device id are the last two constructor arguments.
                return ConsentViewModel(holder.savedStateHandle, userRepository, analyticsLogger, consentStore, consentScreenUuid, componentImpl.deviceId.get() as String) as T
            }

            65 -> return OnboardingViewModel(holder.savedStateHandle, componentImpl.userRepository.get() as UserRepository, componentImpl.analyticsLogger.get() as AnalyticsLogger) as T

            // Index 66 is the only branch that uses voucherRepository.
            66 -> return VoucherViewModel(holder.savedStateHandle, componentImpl.voucherRepository.get() as VoucherRepository) as T

            // Index 67 is the highest handled index. Any larger or negative providerIndex reaches
            // the else branch and throws AssertionError with the index as its message.
            67 -> return TermsViewModel(holder.savedStateHandle, componentImpl.userRepository.get() as UserRepository) as T

            else -> throw AssertionError(providerIndex)
        }
    }
}
