package app.metrics;

import persistence.EventStore;
import persistence.SqliteEventStore;

import providers.Provider;

import schema.SchemaManager;

import store.EventStoreConfig;

import java.io.Closeable;

public final class EventStoreResources implements Closeable {
    public Provider wallClock;
    public SchemaManager schemaManager;
    public Provider monotonicClock;
    public EventStoreConfig eventStore;
    public Provider dbProvider;
    public Provider spareProvider;

    /**
     * dbProvider must yield a SqliteEventStore, or the cast throws before anything is closed.
     */
    public final void closeDatabase() {
        ((SqliteEventStore)((EventStore)this.dbProvider.get())).close();
    }

    @Override
    public void close() {
        // Lets try-with-resources close the database through this holder.
        closeDatabase();
    }

}
