/*
 * Builds the application graph's objects on demand. provider wraps a key in a DoubleCheck
 * provider, whose get() calls binding to build the object that key selects from AppProviders and
 * the application context. Several bindings fetch other graph providers, such as the remote API
 * service, user repository, order repository or token manager, while they are built, so building
 * one key can build others first. addInjectionHook gives an activity an injection listener for its
 * hook number, which injects the activity once its context is available.
 */
package com.adyen.checkout.action.core.internal.provider

import android.content.Context
import android.provider.Settings
import androidx.room.Room
import base.BaseActivity
import app.analytics.AnalyticsLogger
import app.api.RemoteApiService
import app.checkout.AuthRepository
import app.core.ConsentStore
import app.core.OrderDao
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
import app.data.SessionRepository
import app.data.UserRepository
import app.data.VoucherRepository
import app.database.AppServices
import app.database.PreferenceFiles
import app.database.LocationManager
import app.geofence.GeofenceManager
import app.inject.AppProviders
import app.lifecycle.InjectionContextListener
import app.orders.OrderRepository
import app.storefilter.StoreFilterState
import app.ui.items.DismissHandler
import app.ui.items.ProductCache
import app.ui.items.UiItemRepository
import auth.TokenManager
import com.app.tgtg.gateway.local.LocalDatabase
import core.SharedActivityService
import di.DoubleCheck
import di.Provider
import items.ItemStore
import network.ApiClient
import orders.OrderService

/** Helpers of the application graph. */
object AppGraph {
    /**
     * The application graph's key switch: a provider of the binding [key] stands for, built on
     * its first get() and the same instance after that. Keys 36 to 46 have no reader and no binding.
     */
    @JvmStatic
    fun provider(component: AppProviders, key: Int): Provider<*> = DoubleCheck.provider(object : Provider<Any> {
        override fun get(): Any = binding(component, key)
    })

    private fun binding(c: AppProviders, key: Int): Any {
        // The application context is read for every key, even those whose binding does not use it.
        val context = c.appContext.context
        return when (key) {
            0 -> AuthRepository(c.userRepositoryProvider.get() as UserRepository)
            1 -> SharedActivityService()
            2 -> ProductCache()
            3 -> DismissHandler()
            4 -> PreferenceFiles(context)
            5 -> AnalyticsLogger()
            6 -> LocationManager(context)
            // Key 7 is the device's ANDROID_ID from secure settings. A null result becomes an
            // empty string, so this binding never yields null.
            7 -> Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
            8 -> AppScope()
            // The user repository stores its values in the private "user" preference file. It
            // receives the API service as a lambda, so the service provider is only consulted when
            // the repository invokes that lambda.
            9 -> UserRepository(context.getSharedPreferences("user", Context.MODE_PRIVATE)) {
                c.remoteApiService.get() as RemoteApiService
            }
            10 -> AppServices()
            11 -> ItemStore()
            12 -> OrderService()
            13 -> OrderDao()
            14 -> ConsentStore()
            15 -> StoreFilterState()
            16 -> GeofenceManager()
            17 -> NotificationRepository()
            18 -> ProfileRepository(c.remoteApiService.get() as RemoteApiService)
            19 -> SessionRepository()
            20 -> VoucherRepository(c.remoteApiService.get() as RemoteApiService)
            21 -> LocalRepository()
            // Key 22 builds the Room LocalDatabase kept in the file local.db.
            22 -> Room.databaseBuilder(context, LocalDatabase::class.java, "local.db").build()
            23 -> ConfigManager()
            24 -> ItemRepository(c.remoteApiService.get() as RemoteApiService, c.userRepositoryProvider.get() as UserRepository)
            // The API client gets two lambdas: one reports a rejected session to the token
            // manager, the other reads the user repository's current session token. Both look up
            // their provider on every call.
            25 -> ApiClient.create(context, { (c.tokenManager.get() as TokenManager).sessionRejected() }) { (c.userRepositoryProvider.get() as UserRepository).sessionToken }
            26 -> InvitationRepository(c.remoteApiService.get() as RemoteApiService, c.orderRepository.get() as OrderRepository)
            // The order repository uses the API service and the database from
            // AppProviders.provideOrderDatabase. Key 26's invitation repository depends on this
            // repository in turn.
            27 -> OrderRepository(c.remoteApiService.get() as RemoteApiService, AppProviders.provideOrderDatabase(c))
            28 -> ConfigRepository(c.userRepositoryProvider.get() as UserRepository)
            29 -> EventRepository()
            30 -> FavouriteWidgetRepository(c.remoteApiService.get() as RemoteApiService)
            31 -> CartRepository()
            32 -> BucketRepository()
            33 -> StoreRepository(c.remoteApiService.get() as RemoteApiService)
            34 -> UiItemRepository()
            35 -> TokenManager()
            else -> throw AssertionError(key)
        }
    }

    /** Registers [activity]'s injection hook [hook]: its fields are injected once its context is available. */
    @JvmStatic
    fun addInjectionHook(activity: BaseActivity, hook: Int) = activity.addOnContextAvailableListener(InjectionContextListener(activity, hook))
}
