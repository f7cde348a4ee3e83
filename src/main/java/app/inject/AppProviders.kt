/*
 * Builds and holds the app's dependency providers. Each field asks AppGraph.provider for a
 * provider tied to this component and an integer key, and many are then exposed again under
 * readable names. The providers are created in field order while the constructor runs, and each is
 * passed this. The companion's static provision methods take the component as an argument and
 * build their objects from one of three sources: the local database behind key 22, the provider
 * behind key 9, or the application context.
 */
package app.inject

import handlers.ClickHandler
import handlers.ProviderScope
import cache.CacheProvider
import session.PrefsProvider
import session.SessionProvider
import config.ConfigProvider
import graph.DependencyGraph
import appcontext.AppContextHolder
import app.database.BioMetricDao
import app.database.OrderDatabase
import app.database.OrderService
import app.ui.item.ServiceHolder
import app.ui.items.ExperimentManager
import androidx.core.app.NotificationManagerCompat
import com.adyen.checkout.action.core.internal.provider.AppGraph
import com.app.tgtg.gateway.local.LocalDatabase
import di.DoubleCheck
import di.Provider
import preferences.Preferences
import app.data.UserRepository
import util.Utils
import androidx.work.WorkManager as WorkScheduler

/**
 * Application-wide dependency component: holds the modules and the providers of its bindings.
 */
class AppProviders(
    val appContext: AppContextHolder,
    val apiClient: ServiceHolder,
    val httpClient: ServiceHolder,
    val cookieService: ServiceHolder,
    val dependencyHolder: ServiceHolder,
    val preferences: Preferences,
) : ProviderModule, ClickHandler, ProviderScope, DependencyGraph, CacheProvider, SessionProvider, PrefsProvider, ConfigProvider {

    /**
     * Holds the same reference as this.
     */
    val self: AppProviders = this

    /**
     * Each provider is identified by the integer passed to AppGraph.provider, and the field name
     * repeats that key. The providers are created in declaration order, not key order.
     */
    val provider5: Provider<*> = AppGraph.provider(this, 5)
    val provider4: Provider<*> = AppGraph.provider(this, 4)
    val provider7: Provider<*> = AppGraph.provider(this, 7)
    val provider6: Provider<*> = AppGraph.provider(this, 6)
    val provider8: Provider<*> = AppGraph.provider(this, 8)
    val provider3: Provider<*> = AppGraph.provider(this, 3)
    val provider2: Provider<*> = AppGraph.provider(this, 2)
    val provider1: Provider<*> = AppGraph.provider(this, 1)
    val provider10: Provider<*> = AppGraph.provider(this, 10)
    val provider11: Provider<*> = AppGraph.provider(this, 11)
    val provider12: Provider<*> = AppGraph.provider(this, 12)
    val provider14: Provider<*> = AppGraph.provider(this, 14)
    val provider15: Provider<*> = AppGraph.provider(this, 15)
    val provider16: Provider<*> = AppGraph.provider(this, 16)
    val provider17: Provider<*> = AppGraph.provider(this, 17)
    val provider19: Provider<*> = AppGraph.provider(this, 19)
    val provider20: Provider<*> = AppGraph.provider(this, 20)
    val provider18: Provider<*> = AppGraph.provider(this, 18)
    val provider21: Provider<*> = AppGraph.provider(this, 21)
    val provider13: Provider<*> = AppGraph.provider(this, 13)
    val provider22: Provider<*> = AppGraph.provider(this, 22)
    val provider9: Provider<*> = AppGraph.provider(this, 9)
    val provider25: Provider<*> = AppGraph.provider(this, 25)
    val provider24: Provider<*> = AppGraph.provider(this, 24)
    val provider27: Provider<*> = AppGraph.provider(this, 27)
    val provider26: Provider<*> = AppGraph.provider(this, 26)
    val provider28: Provider<*> = AppGraph.provider(this, 28)
    val provider23: Provider<*> = AppGraph.provider(this, 23)
    /**
     * Keys 0, 29 and 30 are the only ones here wrapped in DoubleCheck.provider, so reads of them
     * go through that wrapper. They are exposed below as checkoutViewModel2, eventRepository and
     * favouriteWidgetRepository.
     */
    val lazyProvider0: Provider<*> = DoubleCheck.provider(AppGraph.provider(this, 0))
    val lazyProvider29: Provider<*> = DoubleCheck.provider(AppGraph.provider(this, 29))
    val lazyProvider30: Provider<*> = DoubleCheck.provider(AppGraph.provider(this, 30))
    val provider32: Provider<*> = AppGraph.provider(this, 32)
    val provider31: Provider<*> = AppGraph.provider(this, 31)
    val provider33: Provider<*> = AppGraph.provider(this, 33)
    val provider34: Provider<*> = AppGraph.provider(this, 34)
    /**
     * tokenManager at the end of the class asks AppGraph for key 35 again, so it holds a second
     * Provider object for this key, not this field.
     */
    val provider35: Provider<*> = AppGraph.provider(this, 35)
    val provider36: Provider<*> = AppGraph.provider(this, 36)
    val provider37: Provider<*> = AppGraph.provider(this, 37)
    val provider39: Provider<*> = AppGraph.provider(this, 39)
    val provider38: Provider<*> = AppGraph.provider(this, 38)
    val provider40: Provider<*> = AppGraph.provider(this, 40)
    val provider41: Provider<*> = AppGraph.provider(this, 41)
    val provider42: Provider<*> = AppGraph.provider(this, 42)
    val provider43: Provider<*> = AppGraph.provider(this, 43)
    val provider44: Provider<*> = AppGraph.provider(this, 44)
    val provider45: Provider<*> = AppGraph.provider(this, 45)
    val provider46: Provider<*> = AppGraph.provider(this, 46)

    /**
     * The providers under the names their readers use; two names on one key are one binding. The
     * key switch says what each key builds.
     */
    @JvmField val analyticsLogger: Provider<*> = provider5
    /**
     * Kotlin initializes these properties top to bottom, after the providers above, so each alias
     * copies a reference that is already set. Moving an alias above the provider it copies would
     * make the alias copy null.
     */
    @JvmField val analyticsLoggerProvider: Provider<*> = provider5
    @JvmField val appSettings: Provider<*> = provider4
    @JvmField val deviceId: Provider<*> = provider7
    @JvmField val locationManager: Provider<*> = provider6
    @JvmField val coroutineScope: Provider<*> = provider8
    @JvmField val dismissHandler: Provider<*> = provider3
    @JvmField val dismissHandlerProvider: Provider<*> = provider3
    @JvmField val productCache: Provider<*> = provider2
    @JvmField val sharedServiceProvider: Provider<*> = provider1
    @JvmField val appServicesProvider: Provider<*> = provider10
    @JvmField val itemStoreProvider: Provider<*> = provider11
    @JvmField val orderServiceProvider: Provider<*> = provider12
    @JvmField val orderDao: Provider<*> = provider13
    @JvmField val consentStore: Provider<*> = provider14
    @JvmField val storeFilterState: Provider<*> = provider15
    @JvmField val geofenceManager: Provider<*> = provider16
    @JvmField val notificationRepository: Provider<*> = provider17
    @JvmField val profileRepository: Provider<*> = provider18
    @JvmField val sessionRepository: Provider<*> = provider19
    @JvmField val voucherRepository: Provider<*> = provider20
    @JvmField val localRepository: Provider<*> = provider21
    /**
     * This is the same provider that provideExperimentManager reads through provider9.
     */
    @JvmField val userRepository: Provider<*> = provider9
    @JvmField val userRepositoryProvider: Provider<*> = provider9
    @JvmField val configManager: Provider<*> = provider23
    @JvmField val itemRepository: Provider<*> = provider24
    @JvmField val itemRepositoryProvider: Provider<*> = provider24
    @JvmField val remoteApiService: Provider<*> = provider25
    @JvmField val remoteApiServiceProvider: Provider<*> = provider25
    @JvmField val invitationRepository: Provider<*> = provider26
    @JvmField val orderRepository: Provider<*> = provider27
    @JvmField val configRepository: Provider<*> = provider28
    @JvmField val checkoutViewModel2: Provider<*> = lazyProvider0
    @JvmField val eventRepository: Provider<*> = lazyProvider29
    @JvmField val favouriteWidgetRepository: Provider<*> = lazyProvider30
    @JvmField val cartRepository: Provider<*> = provider31
    @JvmField val bucketRepository: Provider<*> = provider32
    @JvmField val storeRepository: Provider<*> = provider33
    @JvmField val uiItemRepository: Provider<*> = provider34

    // Provision methods that read from the component's modules and providers
    companion object {
        @JvmStatic
        fun provideBioMetricDao(component: AppProviders): BioMetricDao {
            // Reads key 22 and casts the result to LocalDatabase; if that provider yields any
            // other type, the cast throws ClassCastException. The other two database methods read
            // the same key in the same way.
            val database = component.provider22.get() as LocalDatabase
            val dao = database.bioMetricDao()
            // The DAO passes through Utils.checkNotNullFromProvides before it is returned, so a
            // null from the database meets that check here and not in the caller.
            Utils.checkNotNullFromProvides(dao)
            return dao
        }

        @JvmStatic
        fun provideOrderService(component: AppProviders): OrderService {
            val database = component.provider22.get() as LocalDatabase
            // Same steps as provideBioMetricDao, but takes orderService from the database.
            val dao = database.orderService()
            Utils.checkNotNullFromProvides(dao)
            return dao
        }

        @JvmStatic
        fun provideOrderDatabase(component: AppProviders): OrderDatabase {
            val database = component.provider22.get() as LocalDatabase
            // Same steps again, taking orderDatabase from the database.
            val dao = database.orderDatabase()
            Utils.checkNotNullFromProvides(dao)
            return dao
        }

        /**
         * Builds a new ExperimentManager on every call from whatever key 9 yields, cast to
         * UserRepository; nothing is cached here.
         */
        @JvmStatic
        fun provideExperimentManager(component: AppProviders): ExperimentManager =
            ExperimentManager(component.provider9.get() as UserRepository)

        @JvmStatic
        fun provideNotificationManager(component: AppProviders): NotificationManagerCompat {
            // Both the context and the manager built from it go through the same check before the
            // manager is returned.
            val context = component.appContext.context
            Utils.checkNotNullFromProvides(context)
            // NotificationManagerCompat.from creates a new wrapper around the system notification
            // service on each call.
            val notificationManager = NotificationManagerCompat.from(context)
            Utils.checkNotNullFromProvides(notificationManager)
            return notificationManager
        }

        /**
         * WorkScheduler is androidx.work.WorkManager under an import alias.
         */
        @JvmStatic
        fun provideWorkManager(component: AppProviders): WorkScheduler {
            val context = component.appContext.context
            Utils.checkNotNullFromProvides(context)
            // WorkManager.getInstance returns the process-wide WorkManager, so repeated calls
            // yield the same instance.
            val workScheduler = WorkScheduler.getInstance(context)
            Utils.checkNotNullFromProvides(workScheduler)
            return workScheduler
        }
    }

    /** The session keeper, told of rejected sessions by the API client. */
    @JvmField val tokenManager: Provider<*> = AppGraph.provider(this, 35)
}
