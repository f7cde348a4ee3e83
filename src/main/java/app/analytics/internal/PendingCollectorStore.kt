package app.analytics.internal

import java.util.concurrent.ConcurrentHashMap

/** The app settings fetched from the server for the analytics collector, kept per application id. */
object PendingCollectorStore {
    /**
     * Concurrent, so settings can be stored and read from different threads. A null id never
     * matches.
     */
    val settings = ConcurrentHashMap<String, CollectorSettings>()

    /** The settings fetched for [applicationId], or null when none were fetched; [forceRefresh] is not honoured by this store. */
    fun findPendingCollector(applicationId: String?, forceRefresh: Boolean): CollectorSettings? =
        applicationId?.let { settings[it] }
}
