package testing

import android.app.Application
import android.content.Context
import app.data.UserRepository
import com.app.tgtg.TgtgApplication
import kotlinx.coroutines.runBlocking
import network.ApiClient
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub

/**
 * Points the app at [backend] and starts it signed in as the seeded user (its session token in the "user" prefs);
 * with [loadUser], the user is also loaded as the app loads it at start.
 */
fun signIn(backend: BackendStub, loadUser: Boolean = false): Application = RuntimeEnvironment.getApplication().apply {
    // Written synchronously with commit, so a client made afterwards reads this server's address.
    getSharedPreferences(ApiClient.ENVIRONMENT_PREFS, Context.MODE_PRIVATE).edit().putString(ApiClient.BASE_URL, backend.baseUrl).commit()
    getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("sessionToken", backend.token).commit()
    // The cast throws unless the test application is a TgtgApplication.
    if (loadUser) runBlocking { ((this@apply as TgtgApplication).appProviders.userRepositoryProvider.get() as UserRepository).loadUser() }
}
