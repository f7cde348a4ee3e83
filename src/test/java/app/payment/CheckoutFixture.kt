package app.payment

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import app.analytics.AnalyticsLogger
import app.api.RemoteApiService
import app.biometric.CheckoutRepository
import app.data.UserRepository
import app.ui.items.CardDecryptor
import app.ui.items.ExperimentManager
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.item.requests.ItemRequest
import network.ApiClient
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub

/** The backend stand-in, the app's client of it, the in-memory database and the checkout repository over them. */
class CheckoutFixture(apiOverride: ((RemoteApiService) -> RemoteApiService)? = null) : AutoCloseable {
    val backend = BackendStub()
    val context: Context = RuntimeEnvironment.getApplication().apply {
        getSharedPreferences(ApiClient.ENVIRONMENT_PREFS, Context.MODE_PRIVATE).edit()
            .putString(ApiClient.BASE_URL, backend.baseUrl).commit()
    }
    val api: RemoteApiService = ApiClient.create(context) { backend.token }.let { apiOverride?.invoke(it) ?: it }
    val db: LocalDatabase = Room.inMemoryDatabaseBuilder(context, LocalDatabase::class.java).allowMainThreadQueries().build()
    val repository = CheckoutRepository(db.bioMetricDao(), api, UserRepository())

    suspend fun item(itemId: String) = api.getItem(itemId, ItemRequest(), null, null).getOrThrow()

    suspend fun checkoutViewModel(itemId: String) = UserRepository().let { users ->
        CheckoutViewModel(SavedStateHandle(mapOf("item" to item(itemId))), users, AnalyticsLogger(), repository, users)
    }

    fun paymentViewModel(state: Map<String, Any?> = emptyMap()) = PaymentViewModel(
        RuntimeEnvironment.getApplication(), SavedStateHandle(state), repository, CardDecryptor(), AnalyticsLogger(), ExperimentManager(),
    )

    override fun close() {
        db.close()
        backend.close()
    }
}
