package app.database

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.app.tgtg.gateway.local.LocalDatabase

/** The DAO of the `biometric` table, which keeps each user's encrypted card secret. */
class BioMetricDao(private val db: LocalDatabase) {
    /** The stored secret of [userId], or null when that user has none. */
    fun fetchBiometricSecret(userId: String): String? {
        // The query has one placeholder, so it is acquired for 1 argument. The finally block
        // releases it after the cursor closes.
        val statement = RoomSQLiteQuery.acquire("SELECT `secret` FROM `biometric` WHERE `userId` = ?", 1)
        statement.bindString(1, userId)
        // This read blocks, so it is rejected inside a suspending transaction.
        db.assertNotSuspendingTransaction()
        val cursor = query(db, statement, false, null)
        try {
            // Only the first row is read. A row whose secret is NULL reads the same as no row.
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0) else null
        } finally {
            cursor.close()
            statement.release()
        }
    }
}
