package app.data

import app.tracking.ItemViewEvent

/**
 * Holds impressions in memory until they are sent.
 */
class EventRepository {
    /** Item impressions taken by [track], oldest first, waiting to be sent. */
    val pendingEvents: MutableList<ItemViewEvent> = mutableListOf()

    /**
     * Only appends. Duplicates are kept, and nothing here removes events.
     */
    fun track(event: ItemViewEvent) {
        pendingEvents.add(event)
    }
}
