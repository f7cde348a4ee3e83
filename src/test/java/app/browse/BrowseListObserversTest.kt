package app.browse

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.filter.FilterViewModel
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import j5.ItemCard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendStub
import testing.signIn
import testing.waitUntil
import xb.ItemsAdapter

/** The browse list's impression and message observers, and the tab taking the store's filter when it resumes. */
@RunWith(RobolectricTestRunner::class)
class BrowseListObserversTest {
    private val backend = BackendStub()

    /**
     * JUnit makes a new instance for each test, so every launch starts signed in.
     */
    init {
        signIn(backend, loadUser = true)
    }

    @After
    fun close() = backend.close()

    private fun launch(): ActivityController<MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        // The package's launch intent starts the main activity as the launcher would.
        return Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
    }

    private fun listed(main: MainActivity) =
        (main.findViewById<RecyclerView>(R.id.browseList).adapter as ItemsAdapter).itemAdapter.adapterItems.map { (it as ItemCard).item.information.itemId }

    private fun openBrowse(main: MainActivity) {
        main.findViewById<View>(R.id.tabBrowse).performClick()
        // Waits for the list view and at least one loaded item, since items arrive after the tab
        // click.
        waitUntil({ null }) { main.findViewById<RecyclerView>(R.id.browseList) != null && listed(main).isNotEmpty() }
    }

    @Test
    fun theCardsInViewAreReportedSeenOnceAndAFullListShowsNoMessage() {
        val main = launch().get()
        openBrowse(main)
        val seen = ViewModelProvider(main)[BrowseViewModel::class.java].impressionTracker.pendingEvents
        waitUntil({ seen.size }) { seen.isNotEmpty() }
        val ids = seen.map { it.itemId }
        // A card reported twice would show a duplicate id here.
        assertEquals(ids.distinct(), ids)
        assertTrue(listed(main).containsAll(ids))
        // All eight items came on one page, short of the page size: nothing more matches, so no message.
        assertEquals(View.GONE, main.findViewById<View>(R.id.messageView).visibility)
    }

    @Test
    fun aListStoppedAtItsLastAllowedFullPageShowsTheMessage() {
        val main = launch().get()
        // Set before the tab opens so the first load uses them. The one allowed page comes back
        // full with 2 of the 8 items, so the list stops where more may match, and the message
        // shows.
        ViewModelProvider(main)[BrowseViewModel::class.java].apply { pageSize = 2; maxPages = 1 }
        openBrowse(main)
        waitUntil { main.findViewById<View>(R.id.messageView).visibility == View.VISIBLE }
        assertEquals(2, listed(main).size)
    }

    @Test
    fun backOnTheTabItsListTakesTheStoresFilter() {
        val controller = launch()
        val main = controller.get()
        openBrowse(main)
        waitUntil({ listed(main) }) { listed(main).size == 8 }
        // The filter changes in the store alone; the list follows once the tab resumes.
        val filters = ViewModelProvider(main)[FilterViewModel::class.java]
        // Eight items are listed before and six after, so two of the backend's items are sold out.
        filters.setFilter(filters.store.filter.copy(hideSoldOut = true))
        // Pausing and resuming is what makes the tab read the store's filter again.
        controller.pause().resume()
        waitUntil({ listed(main) }) { listed(main).size == 6 }
    }
}
