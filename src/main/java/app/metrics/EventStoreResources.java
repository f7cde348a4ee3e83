/*
 * Bundles providers for an event store and closes that store's database when closed. closeDatabase
 * fetches the store from dbProvider at call time, so dbProvider must be set first, and a null
 * provider throws NullPointerException.
 */
package app.metrics;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import javax.inject.Provider;

import java.io.Closeable;

public final class EventStoreResources implements Closeable {
    public Provider wallClock;
    public Provider schemaManager;
    public Provider monotonicClock;
    public Provider eventStore;
    public Provider dbProvider;
    public Provider spareProvider;

    /**
     * dbProvider must yield a SQLiteEventStore, or the cast throws before anything is closed.
     */
    public final void closeDatabase() {
        ((SQLiteEventStore)((EventStore)this.dbProvider.get())).close();
    }

    @Override
    public void close() {
        closeDatabase();
    }

}
