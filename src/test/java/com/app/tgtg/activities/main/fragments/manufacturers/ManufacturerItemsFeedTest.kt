/*
 * Runs the delivery tab with the modular feed experiment turned on at the stub backend. It checks
 * that the tab's feedAdapter, not the plain paging adapter, backs the list, counts and reads its
 * rows, and checks that an item row opens the details screen for its id. The experiment is set
 * inside the backend initializer so it is already in place when signIn runs on the next field.
 */
package com.app.tgtg.activities.main.fragments.manufacturers

import android.view.View
import android.widget.TextView
import app.ui.items.ExperimentKey
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import testing.signIn
import testing.waitUntil

/** The delivery tab with the modular feed's experiment on, over the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ManufacturerItemsFeedTest {
    /**
     * The experiment is keyed by the enum constant's name and set to the "modular_feed" variant.
     */
    private val backend = BackendStub().apply { experiments[ExperimentKey.APP_TRK_MNU_MODULAR_FEED_20.name] = "modular_feed" }
    private val app = signIn(backend, loadUser = true)

    @After
    fun close() = backend.close()

    @Test
    fun theTabShowsTheFeedsRowsAndAnItemRowOpensItsDetails() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        main.findViewById<View>(R.id.tabDelivery).performClick()
        waitUntil { main.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) is ManufacturerItemsFragment }
        val tab = main.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) as ManufacturerItemsFragment
        waitUntil { tab.feedAdapter != null }
        val list = tab.binding!!.recyclerView
        assertSame(tab.feedAdapter, list.adapter)
        // The seed's header, its category carousel, the 52 boxes (two of them side by side in one row), the seed's closing text.
        assertEquals(54, tab.feedAdapter!!.itemCount)
        // RecyclerView only creates holders for rows near the visible window, so the helper
        // scrolls to the position and waits for its holder before returning it.
        fun row(position: Int): View {
            list.scrollToPosition(position)
            waitUntil { list.findViewHolderForAdapterPosition(position) != null }
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }
        assertEquals("Delivered boxes", row(0).findViewById<TextView>(R.id.titleTv).text.toString())
        // Position 2 is the first box row, after the header and the carousel.
        assertEquals("Oat Mill box 1", row(2).findViewById<TextView>(R.id.tvItemName).text.toString())
        assertEquals("How delivery works", row(53).findViewById<TextView>(R.id.itemTextTitleTv).text.toString())
        row(2).findViewById<View>(R.id.cardContainer).performClick()
        // The details screen is started for a result, so it is read from the for-result queue.
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(ManufacturerItemDetailsActivity::class.java.name, started.intent.component!!.className)
        assertEquals("4001", started.intent.getStringExtra("item_id"))
    }
}
