/*
 * Three checks on the metrics transport code. A ClientMetrics message must encode, through a
 * ProtobufEncoder built from this package's per-type encoders, to both a fixed byte array and the
 * message's own toByteArray. TransportContext and EventInternal copies must keep the original
 * unchanged and compare by value. Closing EventStoreResources must close the SQLite event store's
 * database.
 */
package app.metrics

import android.database.sqlite.SQLiteOpenHelper
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.EncodedPayload
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics
import com.google.android.datatransport.runtime.firebase.transport.GlobalMetrics
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.firebase.transport.LogSourceMetrics
import com.google.android.datatransport.runtime.firebase.transport.StorageMetrics
import com.google.android.datatransport.runtime.firebase.transport.TimeWindow
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_StoreConfigFactory
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore_Factory
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory
import com.google.android.datatransport.runtime.time.Clock
import com.google.firebase.encoders.proto.ProtobufEncoder
import javax.inject.Provider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MetricsEncodersTest {

    /**
     * Each Int is narrowed with toByte, so the expected bytes can be written as hex ints; values
     * of 0x80 and above become negative.
     */
    private fun bytes(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }

    @Test
    fun clientMetricsEncodeToTheirProtobufBytes() {
        val metrics = ClientMetrics.newBuilder()
            .setWindow(TimeWindow.newBuilder().setStartMs(1).setEndMs(2).build())
            .addLogSourceMetrics(
                LogSourceMetrics.newBuilder().setLogSource("ls").addLogEventDropped(
                    LogEventDropped.newBuilder().setEventsDroppedCount(3).setReason(LogEventDropped.Reason.CACHE_FULL).build(),
                ).build(),
            )
            .setGlobalMetrics(
                GlobalMetrics.newBuilder().setStorageMetrics(
                    StorageMetrics.newBuilder().setCurrentCacheSizeBytes(5).setMaxCacheSizeBytes(10).build(),
                ).build(),
            )
            .setAppNamespace("ns")
            .build()
        // Each message class is paired with the encoder meant for it; changing any pairing changes
        // the bytes produced.
        val encoder = ProtobufEncoder.builder()
            .registerEncoder(ClientMetrics::class.java, ClientMetricsEncoder.INSTANCE)
            .registerEncoder(TimeWindow::class.java, TimeWindowEncoder.INSTANCE)
            .registerEncoder(LogSourceMetrics::class.java, LogEventEncoder.INSTANCE)
            .registerEncoder(LogEventDropped::class.java, EventsDroppedEncoder.INSTANCE)
            .registerEncoder(GlobalMetrics::class.java, StorageMetricsEncoder.INSTANCE)
            .registerEncoder(StorageMetrics::class.java, CacheSizeEncoder.INSTANCE)
            .build()

        val encoded = encoder.encode(metrics)

        val expected = bytes(
            0x0a, 0x04, 0x08, 0x01, 0x10, 0x02, // 1 window {startMs 1, endMs 2}
            0x12, 0x0a, 0x0a, 0x02, 'l'.code, 's'.code, // 2 logSourceMetrics {logSource "ls",
            0x12, 0x04, 0x08, 0x03, 0x18, 0x02, //   2 dropped {count 3, 3 reason CACHE_FULL}}
            0x1a, 0x06, 0x0a, 0x04, 0x08, 0x05, 0x10, 0x0a, // 3 globalMetrics {storage {5, 10}}
            0x22, 0x02, 'n'.code, 's'.code, // 4 appNamespace "ns"
        )
        // The output must match the fixed bytes exactly, field order and length prefixes included.
        assertArrayEquals(expected, encoded)
        // The same bytes must also come from the message's own serializer, so both encoding paths
        // agree.
        assertArrayEquals(metrics.toByteArray(), encoded)
    }

    @Test
    fun transportContextAndEventCopyTheirFields() {
        val context = TransportContext.builder().setBackendName("cct").build()
        // withPriority returns a new context; the original keeps DEFAULT, as the next line checks.
        context.withPriority(Priority.HIGHEST).let {
            // With no extras set, the last part of the text form is empty.
            assertEquals("TransportContext(cct, HIGHEST, )", it.toString())
            assertEquals(Priority.DEFAULT, context.priority)
        }
        val withPayload = TransportContext("cct", byteArrayOf(1, 2, 3), Priority.DEFAULT)
        assertEquals("TransportContext(cct, VERY_LOW, AQID)", withPayload.withPriority(Priority.VERY_LOW).toString())
        // Two contexts built from separate arrays with the same bytes are equal, so equality
        // compares the array contents.
        assertEquals(withPayload, TransportContext("cct", byteArrayOf(1, 2, 3), Priority.DEFAULT))

        val metadata = hashMapOf("count" to "7")
        val event = EventInternal("log", null, EncodedPayload(Encoding.of("proto"), byteArrayOf(9)), 10L, 20L, metadata)
        // Changing the builder's metadata leaves the event at 7, so the builder holds its own map.
        val builder = event.toBuilder()
        builder.autoMetadata["count"] = "8"
        val copy = builder.build()
        // getMetadataInt parses the stored string.
        assertEquals(7, event.getMetadataInt("count"))
        assertEquals(8, copy.getMetadataInt("count"))
        // A missing key gives "", not null.
        assertEquals("", copy.getMetadataValue("missing"))
        builder.autoMetadata["count"] = "7"
        // Rebuilding with the original value gives a new instance that is still equal to the event
        // and has the same hash code.
        val same = builder.build()
        assertNotSame(event, same)
        assertEquals(event, same)
        assertEquals(event.hashCode(), same.hashCode())
    }

    @Test
    fun resourcesCloseTheEventStoreDatabase() {
        val app = RuntimeEnvironment.getApplication()
        // One fixed clock serves as both clocks the store takes.
        val clock = Clock { 1L }
        val schema: Any = SchemaManager_Factory.newInstance(app, "metrics.db", 7)
        val store = SQLiteEventStore_Factory.newInstance(
            clock, clock, EventStoreModule_StoreConfigFactory.storeConfig() as Any, schema, Provider { app.packageName },
        )
        // The schema object is the SQLiteOpenHelper whose database the store uses, so its database
        // can be watched.
        val db = (schema as SQLiteOpenHelper)
        val resources = EventStoreResources().apply { dbProvider = Provider { store } }
        // The database is opened here so the test can see it close.
        val helperDb = db.writableDatabase
        assertTrue(helperDb.isOpen)

        // use with an empty body only calls close, which must close the store's database.
        resources.use { }

        assertFalse(helperDb.isOpen)
    }
}
