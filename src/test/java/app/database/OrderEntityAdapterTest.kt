/*
 * Checks how LocalDatabase stores an Order in the orders table and looks up biometric secrets.
 * Results are read as raw rows through the open helper rather than back through the DAO. Each test
 * instance builds an in-memory database, with main-thread queries allowed so calls run
 * synchronously, and closes it afterward. One test inserts, updates and deletes a single order,
 * comparing the stored columns after each step. The other writes a biometric row directly and
 * looks it up by user id.
 */
package app.database

import androidx.room.Room
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.item.Address
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.StoreLocation
import com.app.tgtg.model.remote.order.AdditionalOrderInformation
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.Price
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OrderEntityAdapterTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LocalDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    @Test
    fun insertUpdateAndDeleteAnOrderRow() {
        val order = Order(
            orderId = "o1",
            storeId = "s1",
            itemName = "Bag",
            quantity = 2,
            price = Price("EUR", 2, 350),
            totalPrice = Price("EUR", 2, 700),
            pickupLocation = StoreLocation(address = Address(city = "Oslo"), latLngInfo = LatLngInfo(59.5, 10.25)),
            additionalOrderInformation = AdditionalOrderInformation(trackAndTraceUrls = listOf("https://t.example/1")),
        )
        val dao = db.orderDatabase()
        dao.insert(order)
        // ACTIVE and MAGICBAG were not given to the Order, so they come from defaults. Numbers
        // come back as strings because row reads every column with getString, the URL list is
        // stored as a JSON array, and the last column is null because no user address was set.
        assertEquals(
            listOf("ACTIVE", "MAGICBAG", "s1", "Bag", "2", "350", "700", "Oslo", "59.5", "10.25", "[\"https://t.example/1\"]", null),
            row("o1"),
        )

        // Setting itemName to null must clear that column, and the new price changes minorUnits
        // from 350 to 300 while the total stays 700.
        val updated = order.copy(state = OrderState.REDEEMED, price = Price("EUR", 2, 300), itemName = null)
        // Both update and delete report exactly one affected row.
        assertEquals(1, dao.update(updated))
        assertEquals(
            listOf("REDEEMED", "MAGICBAG", "s1", null, "2", "300", "700", "Oslo", "59.5", "10.25", "[\"https://t.example/1\"]", null),
            row("o1"),
        )

        assertEquals(1, dao.delete(updated))
        assertNull(row("o1"))
    }

    @Test
    fun fetchBiometricSecretFindsOnlyTheStoredUsersSecret() {
        db.openHelper.writableDatabase.execSQL("INSERT INTO biometric (userId, secret) VALUES (?, ?)", arrayOf("u1", "secret1"))
        assertEquals("secret1", db.bioMetricDao().fetchBiometricSecret("u1"))
        assertNull(db.bioMetricDao().fetchBiometricSecret("u2"))
    }

    /**
     * Column values are returned in SELECT order; the result is null when no row has that orderId.
     */
    private fun row(orderId: String): List<String?>? = db.openHelper.readableDatabase.query(
        "SELECT state, orderType, storeId, itemName, quantity, minorUnits, total_price_minorUnits, city, latitude, " +
            "longitude, additional_order_details_trackAndTraceUrls, additional_order_details__user_address_name " +
            "FROM orders WHERE orderId = ?",
        arrayOf(orderId),
    ).use { cursor ->
        if (cursor.moveToFirst()) (0 until cursor.columnCount).map { cursor.getString(it) } else null
    }
}
