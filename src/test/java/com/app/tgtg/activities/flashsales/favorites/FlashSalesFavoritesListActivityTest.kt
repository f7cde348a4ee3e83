/*
 * Drives FlashSalesFavoritesListActivity under Robolectric against a BackendStub. Each test signs
 * in, builds the activity through an ActivityController and waits until two rows are laid out and
 * the loading overlay is hidden. Rows are read by forcing a measure and layout of the
 * RecyclerView, then taking item names from the FavoritesAdapter view holders. Removal and refresh
 * are checked both on screen and in the stub's favourite ids. The stub is closed after every test,
 * and one test closes it early so that calls fail.
 */
package com.app.tgtg.activities.flashsales.favorites

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.api.RemoteApiService
import com.app.tgtg.R
import com.app.tgtg.TgtgApplication
import com.app.tgtg.activities.flashsales.item.FlashSalesItemActivity
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import favorites.FavoritesAdapter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub
import testing.waitUntil
import testing.signIn

/** The favourite flash sales over the backend stand-in: the list, removing a row, refreshing on return, opening one and back. */
@RunWith(RobolectricTestRunner::class)
class FlashSalesFavoritesListActivityTest {
    /**
     * JUnit builds a new instance for every test, so each test gets its own stub and no favourites
     * carry over.
     */
    private val backend = BackendStub()
    /**
     * Kept so that a test can drive lifecycle steps, such as pause and resume, on the same
     * activity that open returned.
     */
    private lateinit var controller: ActivityController<FlashSalesFavoritesListActivity>

    @After
    fun close() = backend.close()

    private fun open(): FlashSalesFavoritesListActivity {
        // Sign-in comes before the activity is built, so its first load runs signed in against
        // this stub.
        val app = signIn(backend)
        controller = Robolectric.buildActivity(FlashSalesFavoritesListActivity::class.java)
        val screen = controller.setup().get()
        // Returns only once both rows are bound and the overlay is GONE, so every test starts from
        // the same loaded two-row state.
        waitUntil { rows(screen).size == 2 && screen.findViewById<View>(R.id.loading_overlay).visibility == View.GONE }
        return screen
    }

    private fun list(screen: Activity) = screen.findViewById<RecyclerView>(R.id.recyclerView)

    /** The names on the rows shown. */
    private fun rows(screen: Activity): List<String> = list(screen).let { list ->
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        (0 until list.childCount).map { (list.getChildViewHolder(list.getChildAt(it)) as FavoritesAdapter.ViewHolder).binding.itemName.text.toString() }
    }

    /**
     * Does no layout of its own, so it only sees children laid out by an earlier rows call, as
     * open makes. first throws when no laid-out row shows the name.
     */
    private fun row(screen: Activity, name: String) = (0 until list(screen).childCount)
        .map { list(screen).getChildViewHolder(list(screen).getChildAt(it)) as FavoritesAdapter.ViewHolder }
        .first { it.binding.itemName.text == name }

    @Test
    fun theFavouriteFlashSalesShowAndARemovedOneIsGone() {
        val screen = open()
        // the user's favourite that is no flash sale stays out
        assertEquals(listOf("Sushi platter", "Pizza evening"), rows(screen))

        row(screen, "Sushi platter").binding.removeButton.performClick()
        waitUntil({ rows(screen) }) { rows(screen) == listOf("Pizza evening") }
        // The removal must also reach the backend: the Sushi platter row is item 2101, and it is
        // no longer a favourite there.
        assertFalse("2101" in backend.favoriteIds())
        // The activity sets RESULT_OK once a favourite has been removed.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun aRowOpensItsFlashSaleAndBackCloses() {
        val screen = open()
        row(screen, "Pizza evening").binding.root.performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(FlashSalesItemActivity::class.java.name, started.component!!.className)
        // Pizza evening is item 2102, and its id travels as the itemId extra.
        assertEquals("2102", started.getStringExtra("itemId"))

        screen.findViewById<View>(R.id.backButton).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aFavouriteTakenOutElsewhereIsGoneOnReturn() {
        val screen = open()
        // Uses the app's own RemoteApiService so the favourite changes without the screen taking
        // part.
        val api = (RuntimeEnvironment.getApplication() as TgtgApplication).appProviders.remoteApiService.get() as RemoteApiService
        // getOrThrow inside runBlocking makes the test fail right away if the call fails.
        runBlocking { api.setFavorite("2102", SetFavoriteRequest(isFavorite = false)).getOrThrow() }
        // The screen does not notice the change by itself and still shows both rows until it is
        // resumed.
        assertEquals(listOf("Sushi platter", "Pizza evening"), rows(screen))

        // A pause followed by a resume is what makes the list load again and drop the 2102 row.
        controller.pause().resume()
        waitUntil({ rows(screen) }) { rows(screen) == listOf("Sushi platter") }
    }

    @Test
    fun aFailedRemovalKeepsTheRowAndSaysSo() {
        val screen = open()
        // With the stub closed, the remove request cannot succeed.
        backend.close()
        row(screen, "Sushi platter").binding.removeButton.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(screen.getString(R.string.favorites_error), ShadowToast.getTextOfLatestToast())
        // The list is left as it was: both rows stay.
        assertEquals(listOf("Sushi platter", "Pizza evening"), rows(screen))
    }
}
