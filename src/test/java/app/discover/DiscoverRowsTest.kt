/*
 * Launches the main activity against a signed-in BackendStub and checks rows of the discover list.
 * Position 4 is a progress row, 5 a spacer and 6 a quantity link, all leading to the delivery tab.
 * Position 1 holds bucket items with favourite and offline taps, 3 a store name, and 7 a careers
 * card. Rows are reached by waiting for the adapter to hold the position, scrolling there, and
 * waiting for a bound view holder. Separate tests build a QuantityLinkView on its own and fling
 * across the swipe container; close turns the static swipe switch back on and closes the backend.
 */
package app.discover

import android.os.Looper
import android.os.SystemClock
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.discover.bucketviews.QuantityLinkView
import app.discover.bucketviews.SwipeableView
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemsFragment
import com.app.tgtg.activities.tabdiscover.model.buckets.QuantityBucket
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import android.net.ConnectivityManager
import org.junit.After
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import testing.signIn
import testing.waitUntil
import java.time.Duration

/** The discover page's progress, spacer and quantity-link rows after its buckets, and its swipe detector. */
@RunWith(RobolectricTestRunner::class)
class DiscoverRowsTest {
    private val backend = BackendStub()

    init {
        // Signing in happens in the constructor, so the user exists before any test launches the
        // activity.
        signIn(backend, loadUser = true)
    }

    @After
    fun close() {
        SwipeableView.swipeEnabled = true
        backend.close()
    }

    private fun launch(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // The activity is started with the package's launch intent, the same way a launcher would
        // start it.
        return Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
    }

    private fun row(main: MainActivity, position: Int): View {
        // A missing list or adapter counts as zero items, so this waits until the adapter has more
        // items than the position.
        waitUntil { (main.findViewById<RecyclerView>(R.id.discoverList)?.adapter?.itemCount ?: 0) > position }
        val list = main.findViewById<RecyclerView>(R.id.discoverList)
        // Scrolling makes the RecyclerView lay out the row; its view holder exists only after that
        // layout, hence the second wait.
        list.scrollToPosition(position)
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun deliveryTabShown(main: MainActivity): Boolean {
        // Idling lets the pending fragment transaction commit before the fragments are checked.
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.fragments.any { it is ManufacturerItemsFragment }
    }

    @Test
    fun progressSpacerAndQuantityRowsFollowTheBucketsAndLeadToTheDeliveryTab() {
        val main = launch()
        val progress = row(main, 4)
        assertEquals("Your week of saved meals", progress.findViewById<TextView>(R.id.titleText).text.toString())
        // A row that isn't highlighted fills from 50 to 85.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(85, progress.findViewById<ProgressBar>(R.id.progressBar).progress)

        val spacer = row(main, 5)
        assertEquals(View.VISIBLE, spacer.findViewById<View>(R.id.bagsWithinTitle).visibility)
        assertEquals("Bags further away are listed below", spacer.findViewById<TextView>(R.id.spacerText).text.toString())
        spacer.findViewById<TextView>(R.id.toDeliveryBtn).apply { assertEquals("To delivery", text.toString()) }.performClick()
        assertTrue(deliveryTabShown(main))

        // Tapping the discover tab goes back to the list before the next row is read.
        main.findViewById<View>(R.id.tabDiscover).performClick()
        // The stand-in's 52 delivery boxes are all in stock.
        val quantity = row(main, 6)
        val text = quantity.findViewById<TextView>(R.id.quantityText).text
        assertEquals("Fill the gaps with 52 products from the delivery shop", text.toString())
        // Exactly one clickable span is expected, covering the count with a space on each side.
        val span = (text as android.text.Spanned).getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals(" 52 products ", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString())
        quantity.performClick()
        assertTrue(deliveryTabShown(main))
    }

    @Test
    fun aQuantityLinkWithNothingInStockCountsAllTheProducts() {
        val view = QuantityLinkView(RuntimeEnvironment.getApplication())
        // With quantity 0, the text switches to the back-soon wording and counts fallbackQuantity,
        // here 1, using the singular noun.
        view.setDiscoverRow(QuantityBucket(DiscoverBucket(quantity = 0, fallbackQuantity = 1)))
        assertEquals("Our 1 product in the delivery shop is back soon", view.binding.quantityText.text.toString())
    }

    @Test
    fun aFarFastFlingOverTheDiscoverListTurnsSwipingOff() {
        val main = launch()
        row(main, 0)
        val page = main.findViewById<SwipeableView>(R.id.discoverSwipe)
        val start = SystemClock.uptimeMillis()
        // Every event shares the down time start; each is stamped time ms after it, at y 200 and
        // the given x.
        fun event(action: Int, time: Long, x: Float) = MotionEvent.obtain(start, start + time, action, x, 200f, 0)
        page.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 20f))
        // A first move of 180 px in 10 ms leaves swiping on; it turns off only after the further
        // move and the up event, 580 px in 30 ms in all.
        page.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 10, 200f))
        assertTrue(SwipeableView.swipeEnabled)
        page.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 20, 400f))
        page.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 30, 600f))
        assertFalse(SwipeableView.swipeEnabled)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aBucketItemsFavouriteTapMarksItAndAnOfflineTapOpensNothing() {
        val main = launch()
        // Searches the whole view tree of row 1 for item rows and takes the one named Deli evening
        // bag.
        val item = views(row(main, 1)).filterIsInstance<DiscoverItemRowView>().first { it.name.text.startsWith("Deli evening bag") }
        assertEquals(main.getString(R.string.t17_favorite_off), item.favorite.text.toString())
        item.favorite.performClick()
        // The buckets load again and the changed row is diffed in.
        waitUntil {
            views(row(main, 1)).filterIsInstance<DiscoverItemRowView>()
                .any { it.name.text.startsWith("Deli evening bag") && it.favorite.text == main.getString(R.string.t17_favorite_on) }
        }
        // The backend records the favourite under item id 2301.
        assertTrue("2301" in backend.favoriteIds())

        // A null active network makes the device look offline, so the tap must show the
        // no-internet toast and start no activity.
        shadowOf(main.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        views(row(main, 1)).filterIsInstance<DiscoverItemRowView>().first().performClick()
        assertEquals(main.getString(R.string.noInternetError), ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    @Test
    fun aStoreNameInTheStoresBucketOpensItsStorePreview() {
        val main = launch()
        views(row(main, 3)).filterIsInstance<TextView>().first { it.text == "Green Grocer" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The preview is found by its fragment tag and must carry the id of the tapped store.
        val preview = main.supportFragmentManager.findFragmentByTag("ZenmeLixFragment")!!
        assertEquals("502", preview.requireArguments().getString("storeId"))
    }

    @Test
    fun theCareersCardOpensTheCareersPageAndItsCloseButtonTakesItOff() {
        val main = launch()
        val card = row(main, 7)
        assertEquals("Join the team that saves food", card.findViewById<TextView>(R.id.jobHeadlineText).text.toString())
        // Tapping the card must start an activity whose data is the careers page.
        card.performClick()
        assertEquals("https://careers.example.com/jobs", shadowOf(main).nextStartedActivity.dataString)

        val list = main.findViewById<RecyclerView>(R.id.discoverList)
        val count = list.adapter!!.itemCount
        card.findViewById<View>(R.id.closeBtn).performClick()
        // The close button removes the card from the adapter at once, leaving one item fewer.
        assertEquals(count - 1, list.adapter!!.itemCount)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
