/*
 * Checks how a BriefOrder summary from the orders list reaches storage, and how
 * SurpriseBagClickLambda kind 6 reports whether the screen is online. Summaries go through
 * OrderService.updateOrder into an in-memory Room database and are read back with raw SQL. Kind 6
 * is called before and after the shadow ConnectivityManager loses its active network.
 */
package app.invitation

import android.content.Context
import android.net.ConnectivityManager
import androidx.room.Room
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.brief.BriefItemInfo
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.brief.BriefStoreInfo
import com.app.tgtg.model.remote.order.Order
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import testing.signIn

/** The order screen's refresh from the orders summary, written to the stored order; its online check (click type 6). */
@RunWith(RobolectricTestRunner::class)
class RefreshOrderTest {
    private val backend = BackendStub()

    /**
     * This runs after backend is set and before db is built, because initializers and init blocks
     * run in text order.
     */
    init {
        signIn(backend)
    }

    /**
     * Room rejects queries on the main thread unless allowed, and Robolectric tests run on it.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LocalDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun close() {
        db.close()
        backend.close()
    }

    /**
     * The query bypasses the DAO and returns [storeName, itemId], or null when no row has the id;
     * use closes the cursor.
     */
    private fun row(orderId: String) = db.openHelper.readableDatabase.query("SELECT storeName, itemId FROM orders WHERE orderId = ?", arrayOf(orderId))
        .use { if (it.moveToFirst()) listOf(it.getString(0), it.getString(1)) else null }

    @Test
    fun aSummaryOrderIsWrittenToTheStoredOrderOfItsIdKeepingWhatItLacks() {
        val screen = Robolectric.buildActivity(SurpriseBagOrderActivity::class.java).setup().get()
        // Only orderDatabase is supplied, so updateOrder comes from the interface's own body
        // working on this in-memory DAO.
        val service = object : app.database.OrderService { override val orderDatabase = db.orderDatabase() }
        db.orderDatabase().insert(Order(orderId = "9401", storeId = "501", storeName = "Corner Bakery", itemId = "2001"))
        // The second row has the same store and item and acts as a control: only the id differs.
        db.orderDatabase().insert(Order(orderId = "9402", storeId = "501", storeName = "Corner Bakery", itemId = "2001"))

        // The summary brings a new store name and a null item id.
        runBlocking { service.updateOrder(BriefOrder(BriefStoreInfo("Corner Bakery - Harbour"), BriefItemInfo(null), "9401")) }
        // The store name is replaced, but itemId stays "2001", because the summary's null does not
        // overwrite it.
        assertEquals(listOf("Corner Bakery - Harbour", "2001"), row("9401"))
        // Only the row whose id matches is touched.
        assertEquals(listOf("Corner Bakery", "2001"), row("9402"))

        // The screen's view model forwards to its own service, leaving the loading flag alone.
        runBlocking { screen.viewModel.refreshOrder(BriefOrder(null, BriefItemInfo("2002"), "9401")) }
        assertEquals(false, screen.viewModel.isLoading.value)
    }

    @Test
    fun clickTypeSixTellsWhetherTheScreenIsOnline() {
        val screen = Robolectric.buildActivity(SurpriseBagOrderActivity::class.java).setup().get()
        // Robolectric's default active network counts as online.
        assertEquals(true, SurpriseBagClickLambda(screen, 6)())
        val connectivity = screen.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        // A fresh lambda is invoked after the change, so the check happens at call time.
        assertEquals(false, SurpriseBagClickLambda(screen, 6)())
    }
}
