/*
 * Checks the application's AppProviders graph in three ways. Its bindings must be built once and
 * shared under every accessor that exposes them. Its API service must reach BackendStub with the
 * user's session token. MainActivity's component must be built on this same graph. The graph comes
 * from the running application, and the backend is closed after each test.
 */
package app.inject

import android.content.Context
import app.api.RemoteApiService
import app.browse.listing.AnalyticsInstanceProvider
import app.data.UserRepository
import com.app.tgtg.TgtgApplication
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.item.requests.ItemRequest
import kotlinx.coroutines.runBlocking
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class AppProvidersTest {
    private val backend = BackendStub()
    private val app = RuntimeEnvironment.getApplication() as TgtgApplication
    private val graph = app.appProviders

    @After
    fun stop() = backend.close()

    @Test
    fun keySwitchBuildsEachBindingOnceUnderAllItsNames() {
        // Repeated get calls on provider22 return one LocalDatabase, and provideOrderDatabase must
        // hand out the order DAO from that same database.
        val database = graph.provider22.get() as LocalDatabase
        assertSame(database, graph.provider22.get())
        assertSame(database.orderDatabase(), AppProviders.provideOrderDatabase(graph))
        assertTrue(graph.provider9.get() is UserRepository)
        assertSame(graph.provider9.get(), graph.userRepository.get())
        assertSame(graph.provider9.get(), graph.userRepositoryProvider.get())
        assertThrows(AssertionError::class.java) { graph.provider40.get() }
        // the shared analytics client is the graph's one logger
        assertSame(graph.analyticsLogger.get(), AnalyticsInstanceProvider.instance())
    }

    @Test
    fun graphsApiReachesTheServerWithTheUsersSession() = runBlocking {
        // commit writes before returning, so the base URL and session token are both in place
        // before the API service is fetched.
        app.getSharedPreferences(ApiClient.ENVIRONMENT_PREFS, Context.MODE_PRIVATE).edit()
            .putString(ApiClient.BASE_URL, backend.baseUrl).commit()
        (graph.userRepositoryProvider.get() as UserRepository).sessionToken = backend.token
        val api = graph.remoteApiService.get() as RemoteApiService
        assertEquals("Bakery surprise bag", api.getItem("2001", ItemRequest(), null, null).getOrThrow().information.name)
    }

    @Test
    fun launcherRunsOnTheGraph() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val component = main.generatedComponent() as ActivityComponentImpl
        assertSame(graph, component.appProviders)
        // A second call returns the same component, so the activity keeps a single one.
        assertSame(component, main.generatedComponent())
    }
}
