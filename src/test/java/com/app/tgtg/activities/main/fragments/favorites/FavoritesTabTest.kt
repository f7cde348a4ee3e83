/*
 * Opens MainActivity's favourites tab against a BackendStub and checks its list: a referral card
 * at position 0, above the favourite cards. The favourites load one per page until the end. A
 * closed referral card stays hidden when the tab is shown again. favoritesTab() sets
 * HandlerViewModel's page size to 1 before clicking the tab, so both tests start from single-item
 * pages.
 */
package com.app.tgtg.activities.main.fragments.favorites

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ui.handlers.HandlerViewModel
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabprofile.userreferral.InviteFriendsActivity
import j5.ItemCard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import testing.signIn
import testing.waitUntil
import xb.ItemsAdapter

/** The main screen's favourites tab over the backend stand-in: the referral card above the favourites, paged. */
@RunWith(RobolectricTestRunner::class)
class FavoritesTabTest {
    private val backend = BackendStub()
    /**
     * Initialised after backend, because Kotlin runs property initialisers in order; signIn
     * returns the application whose launcher intent is used below.
     */
    private val app = signIn(backend, loadUser = true)

    @After
    fun close() = backend.close()

    private fun favoritesTab(): Pair<MainActivity, RecyclerView> {
        val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // Set before the tab click, so the page size applies from the tab's first request.
        ViewModelProvider(main)[HandlerViewModel::class.java].pageSize = 1
        main.findViewById<View>(R.id.tabFavorites).performClick()
        // The list only exists once the favourites fragment's view has been created after the
        // click.
        waitUntil { main.findViewById<RecyclerView>(R.id.favoritesList) != null }
        return main to main.findViewById(R.id.favoritesList)
    }

    /**
     * Returns the view at position once it has a holder; nothing scrolls here, so the position
     * must already be in view.
     */
    private fun row(list: RecyclerView, position: Int): View {
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun theTabListsTheFavouritesPageByPageUnderTheReferralCard() {
        val (main, list) = favoritesTab()
        val viewModel = ViewModelProvider(main)[HandlerViewModel::class.java]
        // The adapter is read from the one FavoritesFragment; single() fails the test if there are
        // none or several.
        val items = main.supportFragmentManager.fragments.filterIsInstance<FavoritesFragment>().single().adapter
        // A page of one favourite each: the list asks for the next page while it is too short to scroll, and on
        // scrolling to its end once it is longer (as a larger font makes it), until a short page ends it.
        waitUntil({ viewModel.currentPage }) { list.scrollBy(0, 10_000); viewModel.hasReachedEnd && !viewModel.isLoading }
        // Three favourites at one a page fill pages 1 to 3, and a fourth, short page ends the
        // paging.
        assertEquals(4, viewModel.currentPage)
        list.scrollToPosition(0)
        // The referral card is not a row of this adapter, yet it is row 0 of the list, so list
        // position 1 is 2002.
        assertEquals(listOf("2002", "2101", "2102"), (items as ItemsAdapter).itemAdapter.adapterItems.map { (it as ItemCard).item.information.itemId })

        val card = row(list, 0) as UserReferralCardView
        assertEquals("Invite  3  friends and save food together", card.binding.referralText.text.toString())
        card.performClick()
        assertEquals(InviteFriendsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Row 1 is the first favourite, 2002, just below the card.
        row(list, 1).performClick()
        val item = shadowOf(main).nextStartedActivity
        assertEquals(ItemViewActivity::class.java.name, item.component!!.className)
        assertEquals("2002", item.getStringExtra("item_id"))
    }

    @Test
    fun aClosedReferralCardStaysHiddenWhenTheTabOpensAgain() {
        val (main, list) = favoritesTab()
        val card = row(list, 0) as UserReferralCardView
        assertEquals(View.VISIBLE, card.visibility)
        // Closing hides the card at once, with no reload.
        card.binding.closeButton.performClick()
        assertEquals(View.GONE, card.visibility)

        // After switching to Discover and back, the list is looked up again, and its row 0 must
        // still be GONE.
        main.findViewById<View>(R.id.tabDiscover).performClick()
        main.findViewById<View>(R.id.tabFavorites).performClick()
        waitUntil { main.findViewById<RecyclerView>(R.id.favoritesList)?.findViewHolderForAdapterPosition(0) != null }
        assertEquals(View.GONE, main.findViewById<RecyclerView>(R.id.favoritesList).findViewHolderForAdapterPosition(0)!!.itemView.visibility)
    }
}
