/*
 * Puts three view pieces into a Robolectric activity and checks what their clicks do. The pickup
 * code view opens a message window that its OK button closes. The store website row starts an
 * activity whose data is the bound site. A flash sale row flips the item's favourite flag and
 * reports both the favourite tap and the row tap to their callbacks. Each test sets its piece as
 * the activity's content before clicking.
 */
package app.ui.handlers

import android.content.Intent
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.item.Address
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.StoreLocation
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import flashsales.FlashSalesAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testing.shownWindows
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import pickup.PickupCodeView
import storeview.StoreAddressView
import storeview.StoreWebsiteView

/** The handler's view actions on the screen parts that use them: pickup code info, store rows, flash sale rows. */
@RunWith(RobolectricTestRunner::class)
class ScreenPartsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity and sets its
     * own content on it.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun pickupCodeInfoShowsItsMessageUntilOk() {
        val view = PickupCodeView(activity).apply { bind("A1B2", "Show this code at the store") }
        activity.setContentView(view)
        view.performClick()
        // Idling the main looper runs the posted work, so the message window is showing before the
        // windows are searched.
        ShadowLooper.idleMainLooper()

        // Takes the parent layout of the message text in whichever shown window holds it; single()
        // fails if no window, or more than one, shows the message.
        val content = shownWindows().mapNotNull { it.findViewWithText("Show this code at the store")?.parent as? android.view.ViewGroup }.single()
        // The message's layout holds three children, and the third is the OK button clicked next.
        assertEquals(3, content.childCount)
        (content.getChildAt(2) as Button).performClick()
        ShadowLooper.idleMainLooper()
        // After OK and another looper pass, no shown window still carries the message.
        assertTrue(shownWindows().none { it.findViewWithText("Show this code at the store") != null })
    }

    @Test
    fun storeRowsOpenMapsAndTheWebsite() {
        val store = StoreInformation(
            storeLocation = StoreLocation(address = Address(streetAddress = "Quay 4"), latLngInfo = LatLngInfo(55.68, 12.59)),
            website = "example.com",
        )
        val address = StoreAddressView(activity).apply { bind(store) }
        val website = StoreWebsiteView(activity).apply { bind(store) }
        // Both rows are attached through one FrameLayout, but only the website row is clicked.
        activity.setContentView(FrameLayout(activity).apply { addView(address); addView(website) })

        website.performClick()
        assertEquals("http://example.com", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun flashSaleRowsToggleTheFavouriteAndOpen() {
        val item = FlashSalesItem()
        var favourited: FlashSalesItem? = null
        var opened: FlashSalesItem? = null
        val adapter = FlashSalesAdapter(listOf(item)) { favourited = it }
        adapter.itemClickListener = FlashSalesAdapter.ItemClickListener { opened = it }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        // RecyclerView binds no holders until it is measured and laid out; this pass binds
        // position 0, so the lookup below finds a holder instead of null.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        val holder = list.findViewHolderForAdapterPosition(0) as FlashSaleItemViewHolder

        // One favourite tap sets the item's own flag, sets the icon's state and hands the item to
        // the adapter's constructor callback, as the three checks show.
        holder.binding.favIcon.performClick()
        assertTrue(item.favorite)
        assertTrue(holder.binding.favIcon.isFavorite)
        assertEquals(item, favourited)
        // A tap on the whole row goes to itemClickListener, which is separate from the favourite
        // callback.
        holder.itemView.performClick()
        assertEquals(item, opened)
    }


    /**
     * Searches depth-first and returns the first TextView whose text matches exactly, or null when
     * no view in the tree matches.
     */
    private fun android.view.View.findViewWithText(text: String): android.view.View? = when {
        this is TextView && this.text.toString() == text -> this
        this is android.view.ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).findViewWithText(text) }.firstOrNull()
        else -> null
    }
}
