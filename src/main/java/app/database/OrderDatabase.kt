/*
 * Writes to the `orders` table: whole-row insert, update and delete go through Room entity
 * adapters, and partial updates go through compiled statements. Each write first asserts that no
 * suspending transaction is open, then runs in its own transaction; it commits only when
 * setTransactionSuccessful is reached, and a throw before that rolls it back. The insert adapter
 * takes its column values from the update adapter's binding. deleteInvitation moves itself onto
 * the IO dispatcher, while the other methods run on the caller's thread.
 */
package app.database

import addresses.AddressType
import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import app.ui.items.Converters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.app.tgtg.model.remote.order.OrderType

/** The order DAO as Room generates it: writes, updates and deletes rows of the `orders` table. */
class OrderDatabase(private val db: LocalDatabase) {
    /**
     * Both adapters are the same class, told apart by the last argument; delete and update reach
     * them through handle.
     */
    private val deletionAdapter = OrderEntityAdapter(this, db, 0)
    private val updateAdapter = OrderEntityAdapter(this, db, 1)

    /**
     * With INSERT OR REPLACE, a row that clashes on a unique key is replaced rather than making
     * the insert fail.
     */
    private val insertionAdapter = object : EntityInsertionAdapter<Order>(db) {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `orders` (`cancelUntil`,`confirmationEmail`,`foodHandlingInstruction`,`buffetHandlingInstruction`,`canUserSupplyPackaging`,`packagingOption`,`isRated`,`canBeRated`,`itemCollectionInfo`,`itemId`,`itemName`,`storeTimeZone`,`quantity`,`overallRating`,`orderId`,`state`,`storeBranch`,`storeId`,`storeName`,`timeOfPurchase`,`isBuffet`,`canShowBestBeforeExplainer`,`orderType`,`pickupWindowChanged`,`paymentMethodDisplayName`,`cancelledOrRefundedAtUtc`,`redeemedAtUtc`,`supportReqCreatedAtUtc`,`expectedBankDays`,`paymentState`,`cancellingEntity`,`isSupportAvailable`,`isExcludedFromExpenseRating`,`needsSync`,`hasCollectionTimeChanged`,`hasCollectionStateChanged`,`hasDynamicPrice`,`invitationId`,`redeemingUserId`,`cover_currentUrl`,`cover_pictureId`,`logo_currentUrl`,`logo_pictureId`,`pickup_intervalStart`,`pickup_intervalEnd`,`information`,`streetAddress`,`city`,`county`,`postalCode`,`stateOrProvince`,`isoCode`,`countryName`,`latitude`,`longitude`,`currency`,`decimals`,`minorUnits`,`total_price_currency`,`total_price_decimals`,`total_price_minorUnits`,`redeem_intervalStart`,`redeem_intervalEnd`,`store_logo_currentUrl`,`store_logo_pictureId`,`additional_order_details_charityItemDescription`,`additional_order_details_manifestUrl`,`additional_order_details_nameOfRedeemer`,`additional_order_details_pickupDocumentHasBeenGenerated`,`additional_order_details_redeemedAt`,`additional_order_details_trackAndTraceUrls`,`additional_order_details__user_address_name`,`additional_order_details__user_address_email`,`additional_order_details__user_address_phoneCountryCode`,`additional_order_details__user_address_phone`,`additional_order_details__user_address_address1`,`additional_order_details__user_address_address2`,`additional_order_details__user_address_city`,`additional_order_details__user_address_state`,`additional_order_details__user_address_postalCode`,`additional_order_details__user_address_country`,`additional_order_details__user_address_streetName`,`additional_order_details__user_address_houseNumber`,`additional_order_details__user_address_houseNumberAddition`,`additional_order_details__user_address_userAddressType`,`additional_order_details__user_address_userAddressId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // The insert names the same 86 columns in the same order as the update's SET clause, so
        // the update's binds are reused; its bind 87, the WHERE id, has no placeholder here.
        override fun bind(statement: SupportSQLiteStatement?, entity: Order) {
            // Throws IllegalArgumentException if Room passes no statement.
            val target = requireNotNull(statement)
            // The wrapper forwards every call to target except bindString. A string bound past
            // index 86, which is the update's WHERE orderId, is dropped because the insert has
            // only 86 placeholders.
            updateAdapter.bindOrder(object : SupportSQLiteStatement by target {
                override fun bindString(index: Int, value: String) {
                    if (index <= 86) target.bindString(index, value)
                }
            }, entity)
        }
    }

    /**
     * If the adapter throws, endTransaction runs without the success mark and the insert is rolled
     * back.
     */
    fun insert(order: Order) {
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            insertionAdapter.insert(order)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Returns the rows deleted, which is 0 when no stored row matches the order.
     */
    fun delete(order: Order): Int = handle(deletionAdapter, order)

    /**
     * Returns the rows updated, which is 0 when no stored row matches the order.
     */
    fun update(order: Order): Int = handle(updateAdapter, order)

    /**
     * This is the shared transaction wrapper for delete and update; the count is returned only
     * after the success mark is set.
     */
    private fun handle(adapter: OrderEntityAdapter, order: Order): Int {
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            val count = adapter.handle(order)
            db.setTransactionSuccessful()
            return count
        } finally {
            db.endTransaction()
        }
    }

    /** Sets the state and the sync flag of the order [orderId]; returns the rows changed. */
    fun updateState(orderId: String, state: OrderState, needsSync: Boolean): Int {
        db.assertNotSuspendingTransaction()
        // The statement is compiled and bound before the transaction begins; only its execution
        // runs inside it.
        val statement = db.compileStatement("UPDATE `orders` SET `state` = ?, `needsSync` = ? WHERE `orderId` = ?")
        // The state is stored as the text Converters.stateName gives for it.
        statement.bindString(1, Converters.stateName(state))
        // The boolean is stored as an integer: 1 for true, 0 for false.
        statement.bindLong(2, if (needsSync) 1L else 0L)
        statement.bindString(3, orderId)
        db.beginTransaction()
        try {
            // Returns 0 when no row has this orderId; nothing is inserted in that case.
            val count = statement.executeUpdateDelete()
            db.setTransactionSuccessful()
            return count
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Stores an order type as its enum constant's name.
     */
    fun orderTypeName(value: OrderType): String = value.name

    /**
     * Stores an address type as its enum constant's name.
     */
    fun userAddressTypeName(value: AddressType): String = value.name

    /** Unlinks the invitation [invitationId] from the orders shared through it; returns the rows changed. */
    suspend fun deleteInvitation(invitationId: String): Int = withContext(Dispatchers.IO) {
        // withContext moves this work onto the IO dispatcher, so callers may start it from the
        // main thread.
        db.assertNotSuspendingTransaction()
        // Only the link is cleared; the orders themselves stay in the table.
        val statement = db.compileStatement("UPDATE `orders` SET `invitationId` = NULL WHERE `invitationId` = ?")
        statement.bindString(1, invitationId)
        db.beginTransaction()
        try {
            val count = statement.executeUpdateDelete()
            db.setTransactionSuccessful()
            // The count is the block's value, which withContext returns as the function's result.
            count
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Writes the summary [order] onto the stored order of its id, as a partial update: its store name and item id,
     * each only where the summary has one; returns the rows changed.
     */
    fun updateBrief(order: com.app.tgtg.model.remote.brief.BriefOrder): Int {
        db.assertNotSuspendingTransaction()
        // COALESCE(?, col) keeps the column's current value when the bound parameter is NULL.
        val statement = db.compileStatement("UPDATE `orders` SET `storeName` = COALESCE(?, `storeName`), `itemId` = COALESCE(?, `itemId`) WHERE `orderId` = ?")
        // For example, a summary with store name "X" and no item info binds "X" and then NULL, so
        // storeName becomes "X" and itemId keeps its stored value.
        order.briefStoreInfo?.storeDisplayName?.let { statement.bindString(1, it) } ?: statement.bindNull(1)
        order.briefItemInfo?.itemId?.let { statement.bindString(2, it) } ?: statement.bindNull(2)
        statement.bindString(3, order.orderId)
        db.beginTransaction()
        try {
            val count = statement.executeUpdateDelete()
            db.setTransactionSuccessful()
            return count
        } finally {
            db.endTransaction()
        }
    }
}
