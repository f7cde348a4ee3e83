/*
 * Signs in against a BackendStub, launches MainActivity, binds five discover views directly, and
 * attaches them so that clicks have a host. Each click is checked through the shadow's queue of
 * started activities. The announcement and bucket item open their bound URI, the CLOSEST header
 * opens BrowseBucketActivity with filler type and title extras, the express bucket hands its id to
 * onBucketClick, and the FAVORITES header ends with a FavoritesFragment in the fragment manager.
 */
package app.ui.handlers

import android.net.Uri
import android.widget.FrameLayout
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.favorites.FavoritesFragment
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.ExpressBucketModel
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import discover.AnnouncementView
import discover.BucketHeaderView
import discover.BucketItemView
import discover.ExpressBucketView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendStub
import testing.signIn

/** The handler's actions on the discover page's parts (no screen builds them yet: followed from their start). */
@RunWith(RobolectricTestRunner::class)
class DiscoverPartsTest {
    /**
     * A new stub for each test instance, closed after each test.
     */
    private val backend = BackendStub()

    @After
    fun close() = backend.close()

    @Test
    fun discoverPartsOpenLinksBucketsAndTheFavouritesTab() {
        signIn(backend)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val announcement = AnnouncementView(main).apply { bind("News", "https://example.com/news") }
        val card = BucketItemView(main).apply { bind("Card", "https://example.com/card") }
        val header = BucketHeaderView(main).apply { bind(DiscoverBucket(displayType = "CLOSEST", fillerType = "Closest", bucketTitle = "Near you")) }
        val favourites = BucketHeaderView(main).apply { bind(DiscoverBucket(displayType = "FAVORITES", fillerType = "Favorites")) }
        var payload: String? = null
        val express = ExpressBucketView(main).apply { bind(ExpressBucketModel("express-1")); onBucketClick = { payload = it } }
        // The zero-size layout params only attach the views to the activity; performClick does not
        // depend on their size or placement.
        main.addContentView(FrameLayout(main).apply { listOf(announcement, card, header, favourites, express).forEach(::addView) }, FrameLayout.LayoutParams(0, 0))
        // nextStartedActivity takes the recorded intents in order, so each assertion reads the
        // intent from the click just made.
        val started = shadowOf(main)

        announcement.performClick()
        assertEquals(Uri.parse("https://example.com/news"), started.nextStartedActivity.data)
        card.performClick()
        assertEquals(Uri.parse("https://example.com/card"), started.nextStartedActivity.data)
        header.performClick()
        val browse = started.nextStartedActivity
        // Only the header with a filler type and title is expected to open the browse screen,
        // carrying both as extras.
        assertEquals(BrowseBucketActivity::class.java.name, browse.component?.className)
        assertEquals("Closest", browse.getStringExtra("FILLER_TYPE"))
        assertEquals("Near you", browse.getStringExtra("TITLE"))
        express.performClick()
        assertEquals("express-1", payload)

        favourites.performClick()
        // The switch to the favourites tab is finished on the main looper, so the looper is idled
        // before the fragments are checked.
        ShadowLooper.idleMainLooper()
        assertTrue(main.supportFragmentManager.fragments.any { it is FavoritesFragment })
    }
}
