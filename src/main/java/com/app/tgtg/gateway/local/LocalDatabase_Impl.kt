/*
 * Implements the Room database by hand. createOpenHelper builds a version-1 schema of two tables,
 * `orders` and `biometric`, and stamps it with an identity hash. It checks existing tables against
 * the same column strings used to create them. The three data accessors are each built lazily
 * once, using double-checked locking over volatile fields. clearAllTables empties both tables in
 * one transaction, then checkpoints the write-ahead log and vacuums. The invalidation tracker gets
 * the same two table names that are created and dropped.
 */
package com.app.tgtg.gateway.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.database.BioMetricDao
import app.database.OrderDatabase
import app.database.OrderService

/** What Room's annotation processor would generate for [LocalDatabase]. */
class LocalDatabase_Impl : LocalDatabase() {
    /**
     * Volatile, so that an accessor published inside the lock is fully seen by threads reading it
     * outside the lock.
     */
    @Volatile
    private var _bioMetricDao: BioMetricDao? = null

    @Volatile
    private var _orderService: OrderService? = null

    @Volatile
    private var _orderDatabase: OrderDatabase? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The delegate's 1 is the schema version. The identity hash is passed as both the current
        // and the legacy hash, so the stored hash must equal it, or Room's mismatch handling
        // applies.
        val openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(database: SupportSQLiteDatabase) {
                database.execSQL(CREATE_ORDERS)
                database.execSQL(CREATE_BIOMETRIC)
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // room_master_table holds the single row with id 42. INSERT OR REPLACE keeps it
                // one row when this runs again.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS `orders`")
                database.execSQL("DROP TABLE IF EXISTS `biometric`")
                // Registered callbacks are told of a destructive migration; when none are
                // registered, the safe call skips the loop.
                mCallbacks?.forEach { it.onDestructiveMigration(database) }
            }

            override fun onCreate(database: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(database) }
            }

            override fun onOpen(database: SupportSQLiteDatabase) {
                // mDatabase is set first so the invalidation tracker and the callbacks work on the
                // opened database.
                mDatabase = database
                internalInitInvalidationTracker(database)
                mCallbacks?.forEach { it.onOpen(database) }
            }

            override fun onPreMigrate(database: SupportSQLiteDatabase) {
                // Drops any leftover triggers Room uses to keep full-text tables in sync before
                // migrating.
                dropFtsSyncTriggers(database)
            }

            override fun onPostMigrate(database: SupportSQLiteDatabase) {
            }

            override fun onValidateSchema(database: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // Tables are compared in TABLES order, and the first mismatch fails validation
                // with both descriptions. For example, a `biometric` lacking `secret` yields a
                // message starting with biometric that lists two expected columns against one
                // found.
                for ((name, columns, primaryKey) in TABLES) {
                    val expected = expectedTable(name, columns, primaryKey)
                    val existing = TableInfo.read(database, name)
                    if (expected != existing) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "$name\n Expected:\n$expected\n Found:\n$existing",
                        )
                    }
                }
                // Reached only when every table matched.
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, IDENTITY_HASH, IDENTITY_HASH)
        val sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(openCallback)
            .build()
        // The helper opens the named file through the factory the configuration supplies;
        // openCallback handles create, upgrade and open.
        return config.sqliteOpenHelperFactory.create(sqliteConfig)
    }

    /**
     * No shadow tables or views exist, so both maps are empty; changes to either listed table
     * notify observers.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(0), HashMap(0), "orders", "biometric")

    override fun clearAllTables() {
        // Refused on the main thread, since the deletes and VACUUM block on disk.
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            // Both deletes commit together or not at all.
            beginTransaction()
            db.execSQL("DELETE FROM `orders`")
            db.execSQL("DELETE FROM `biometric`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // Runs even when a delete threw. The full checkpoint folds the write-ahead log into
            // the main file before VACUUM reclaims freed pages.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction, so it is skipped while an outer one is still
            // open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    /**
     * No accessor needs type converters, so each maps to an empty list.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = hashMapOf(
        BioMetricDao::class.java to emptyList(),
        OrderService::class.java to emptyList(),
        OrderDatabase::class.java to emptyList(),
    )

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

    /**
     * No auto-migrations are declared, so there are no specs and no migrations.
     */
    override fun getAutoMigrations(
        autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> = emptyList()

    /**
     * The first null test avoids locking on later calls; the second, under the lock, stops two
     * threads from each building a DAO.
     */
    override fun bioMetricDao(): BioMetricDao =
        _bioMetricDao ?: synchronized(this) { _bioMetricDao ?: BioMetricDao(this).also { _bioMetricDao = it } }

    /**
     * The order service builds nothing of its own. Its orderDatabase property forwards to
     * orderDatabase(), so both share one instance.
     */
    override fun orderService(): OrderService =
        _orderService ?: synchronized(this) { _orderService ?: object : OrderService { override val orderDatabase get() = orderDatabase() }.also { _orderService = it } }

    override fun orderDatabase(): OrderDatabase =
        _orderDatabase ?: synchronized(this) { _orderDatabase ?: OrderDatabase(this).also { _orderDatabase = it } }

    private companion object {
        /**
         * The same value goes into room_master_table and to RoomOpenHelper, so the stored and
         * expected hashes agree.
         */
        const val IDENTITY_HASH = "caef8991368e0fed67fe6a62a150f83a"

        /** Column definitions of `orders`, in the order of OrderEntityAdapter's SET clause. */
        const val ORDERS_COLUMNS = "`cancelUntil` TEXT,`confirmationEmail` TEXT,`foodHandlingInstruction` TEXT,`buffetHandlingInstruction` TEXT,`canUserSupplyPackaging` INTEGER NOT NULL,`packagingOption` TEXT NOT NULL,`isRated` INTEGER NOT NULL,`canBeRated` INTEGER NOT NULL,`itemCollectionInfo` TEXT,`itemId` TEXT,`itemName` TEXT,`storeTimeZone` TEXT,`quantity` INTEGER NOT NULL,`overallRating` INTEGER,`orderId` TEXT NOT NULL,`state` TEXT NOT NULL,`storeBranch` TEXT,`storeId` TEXT NOT NULL,`storeName` TEXT,`timeOfPurchase` TEXT NOT NULL,`isBuffet` INTEGER NOT NULL,`canShowBestBeforeExplainer` INTEGER NOT NULL,`orderType` TEXT NOT NULL,`pickupWindowChanged` INTEGER NOT NULL,`paymentMethodDisplayName` TEXT,`cancelledOrRefundedAtUtc` TEXT,`redeemedAtUtc` TEXT,`supportReqCreatedAtUtc` TEXT,`expectedBankDays` INTEGER NOT NULL,`paymentState` TEXT,`cancellingEntity` TEXT,`isSupportAvailable` INTEGER NOT NULL,`isExcludedFromExpenseRating` INTEGER NOT NULL,`needsSync` INTEGER,`hasCollectionTimeChanged` INTEGER NOT NULL,`hasCollectionStateChanged` INTEGER NOT NULL,`hasDynamicPrice` INTEGER,`invitationId` TEXT,`redeemingUserId` TEXT,`cover_currentUrl` TEXT,`cover_pictureId` TEXT,`logo_currentUrl` TEXT,`logo_pictureId` TEXT,`pickup_intervalStart` TEXT,`pickup_intervalEnd` TEXT,`information` TEXT,`streetAddress` TEXT,`city` TEXT,`county` TEXT,`postalCode` TEXT,`stateOrProvince` TEXT,`isoCode` TEXT,`countryName` TEXT,`latitude` REAL,`longitude` REAL,`currency` TEXT,`decimals` INTEGER,`minorUnits` INTEGER,`total_price_currency` TEXT NOT NULL,`total_price_decimals` INTEGER NOT NULL,`total_price_minorUnits` INTEGER NOT NULL,`redeem_intervalStart` TEXT,`redeem_intervalEnd` TEXT,`store_logo_currentUrl` TEXT,`store_logo_pictureId` TEXT,`additional_order_details_charityItemDescription` TEXT,`additional_order_details_manifestUrl` TEXT,`additional_order_details_nameOfRedeemer` TEXT,`additional_order_details_pickupDocumentHasBeenGenerated` INTEGER,`additional_order_details_redeemedAt` TEXT,`additional_order_details_trackAndTraceUrls` TEXT,`additional_order_details__user_address_name` TEXT,`additional_order_details__user_address_email` TEXT,`additional_order_details__user_address_phoneCountryCode` TEXT,`additional_order_details__user_address_phone` TEXT,`additional_order_details__user_address_address1` TEXT,`additional_order_details__user_address_address2` TEXT,`additional_order_details__user_address_city` TEXT,`additional_order_details__user_address_state` TEXT,`additional_order_details__user_address_postalCode` TEXT,`additional_order_details__user_address_country` TEXT,`additional_order_details__user_address_streetName` TEXT,`additional_order_details__user_address_houseNumber` TEXT,`additional_order_details__user_address_houseNumberAddition` TEXT,`additional_order_details__user_address_userAddressType` TEXT,`additional_order_details__user_address_userAddressId` TEXT"

        /**
         * Rows are keyed by userId; secret may be null.
         */
        const val BIOMETRIC_COLUMNS = "`userId` TEXT NOT NULL,`secret` TEXT"

        /**
         * The column string is reused by validation, so editing it changes the created table and
         * the expected schema together.
         */
        const val CREATE_ORDERS = "CREATE TABLE IF NOT EXISTS `orders` ($ORDERS_COLUMNS, PRIMARY KEY(`orderId`))"

        const val CREATE_BIOMETRIC = "CREATE TABLE IF NOT EXISTS `biometric` ($BIOMETRIC_COLUMNS, PRIMARY KEY(`userId`))"

        /**
         * Each entry is a table name, its columns and its primary key, destructured in
         * onValidateSchema.
         */
        val TABLES = listOf(
            Triple("orders", ORDERS_COLUMNS, "orderId"),
            Triple("biometric", BIOMETRIC_COLUMNS, "userId"),
        )

        /** The TableInfo Room expects for a table created from [columns] ("`name` TYPE [NOT NULL]",...). */
        fun expectedTable(name: String, columns: String, primaryKey: String): TableInfo = TableInfo(
            name,
            columns.split(",").associate { definition ->
                val column = definition.substringAfter('`').substringBefore('`')
                // Splitting on commas works because no definition contains one. The type is the
                // first word after the closing backtick, so "`quantity` INTEGER NOT NULL" gives
                // quantity, INTEGER and not-null true.
                val type = definition.substringAfterLast('`').trim().substringBefore(' ')
                // Primary-key position 1 marks the single key column and 0 all others; no default
                // value is expected.
                column to TableInfo.Column(
                    column, type, definition.endsWith("NOT NULL"), if (column == primaryKey) 1 else 0,
                    null, TableInfo.CREATED_FROM_ENTITY,
                )
            },
            HashSet(0),
            HashSet(0),
        )
    }
}
