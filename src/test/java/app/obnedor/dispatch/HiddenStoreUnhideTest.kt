/*
 * Checks that dispatcher kind 14, run on the hidden stores screen, clears the list, shows the
 * loading view and takes the stores off the user's hidden list on the backend. It signs in against
 * the BackendStub, launches HiddenStoresActivity through Robolectric and adds one item to the
 * adapter first. It then checks the view state at once and polls the backend for the server-side
 * change.
 */
package app.obnedor.dispatch

import android.content.Intent
import android.view.View
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub
import testing.signIn
import testing.waitUntil

/** Dispatcher kind 14 (unhiding a store) on the hidden stores settings screen; no row builds it yet, so it is followed from its start. */
@RunWith(RobolectricTestRunner::class)
class HiddenStoreUnhideTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own backend,
     * which close shuts after the test.
     */
    private val backend = BackendStub()

    @After
    fun close() = backend.close()

    @Test
    fun unhidingClearsTheListShowsLoadingAndTakesTheStoresOffTheUsersList() {
        signIn(backend)
        val activity = Robolectric.buildActivity(
            HiddenStoresActivity::class.java, Intent(RuntimeEnvironment.getApplication(), HiddenStoresActivity::class.java),
        ).setup().get()
        // With one item in the list, the later isEmpty check can only pass if the dispatch really
        // cleared it.
        activity.adapter.items.add(FlashSalesItem())

        LambdaDispatcher(14, activity, FlashSalesItem()).invoke()
        assertEquals(View.VISIBLE, activity.binding.loadingView.visibility)
        assertEquals(View.GONE, activity.binding.recyclerView.visibility)
        assertTrue(activity.adapter.items.isEmpty())
        // The stub's hidden ids change after the request completes, not during invoke, so this
        // polls until the id list is empty rather than asserting once.
        waitUntil({ backend.hiddenStoreIds() }) { backend.hiddenStoreIds().isEmpty() }
    }
}
