package com.app.tgtg.gateway.local

import androidx.room.RoomDatabase
import app.database.BioMetricDao
import app.database.OrderDatabase
import app.database.OrderService

/** The app's Room database; Room builds it as [LocalDatabase_Impl]. */
abstract class LocalDatabase : RoomDatabase() {
    /**
     * Each DAO is built once per database, on first use.
     */
    abstract fun bioMetricDao(): BioMetricDao

    abstract fun orderService(): OrderService

    abstract fun orderDatabase(): OrderDatabase
}
