/*
 * Builds the shared setup for checkout tests: a fresh BackendStub and the application's provider
 * graph pointed at it. It also gives a user repository holding the stub's token and repositories
 * and view models built from that graph. Properties initialize in declaration order, so the base
 * URL is written before anything reads the graph. Tests fetch items through the API and build
 * checkout or payment view models from them. They must call close to stop the backend.
 */
package app.payment

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.analytics.AnalyticsLogger
import app.api.RemoteApiService
import app.biometric.CheckoutRepository
import app.data.UserRepository
import app.inject.AppProviders
import app.ui.items.CardDecryptor
import com.app.tgtg.TgtgApplication
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.item.requests.ItemRequest
import network.ApiClient
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub

/** The backend stand-in and the checkout repository over the app's graph, pointed at it. */
class CheckoutFixture(apiOverride: ((RemoteApiService) -> RemoteApiService)? = null) : AutoCloseable {
    val backend = BackendStub()
    /**
     * commit writes the base URL synchronously, so it is stored before the graph and API service
     * below are fetched.
     */
    val context: Context = RuntimeEnvironment.getApplication().apply {
        getSharedPreferences(ApiClient.ENVIRONMENT_PREFS, Context.MODE_PRIVATE).edit()
            .putString(ApiClient.BASE_URL, backend.baseUrl).commit()
    }
    private val graph = (context as TgtgApplication).appProviders
    /**
     * Setting the session token here gives requests from this repository the stub's token.
     */
    val users = (graph.userRepositoryProvider.get() as UserRepository).apply { sessionToken = backend.token }
    val analytics = graph.analyticsLogger.get() as AnalyticsLogger
    val experiments = AppProviders.provideExperimentManager(graph)
    /**
     * When apiOverride is given, its result replaces the graph's service; with null, the graph's
     * own service is kept.
     */
    val api: RemoteApiService = (graph.remoteApiService.get() as RemoteApiService).let { apiOverride?.invoke(it) ?: it }
    val db = graph.provider22.get() as LocalDatabase
    val repository = CheckoutRepository(AppProviders.provideBioMetricDao(graph), api, users)

    /**
     * getOrThrow turns a failed fetch into an exception inside the calling test.
     */
    suspend fun item(itemId: String) = api.getItem(itemId, ItemRequest(), null, null).getOrThrow()

    /**
     * The item is fetched from the backend and put in the saved state under item, where the view
     * model reads it.
     */
    suspend fun checkoutViewModel(itemId: String) =
        CheckoutViewModel(SavedStateHandle(mapOf("item" to item(itemId))), users, analytics, repository, users)

    fun paymentViewModel(state: Map<String, Any?> = emptyMap()) = PaymentViewModel(
        RuntimeEnvironment.getApplication(), SavedStateHandle(state), repository, CardDecryptor(), analytics, experiments,
    )

    override fun close() = backend.close()
}
