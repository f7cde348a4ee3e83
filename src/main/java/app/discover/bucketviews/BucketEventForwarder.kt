package app.discover.bucketviews

import callbacks.EventConsumer
import itemevents.ItemEvent
import secondaryevents.SecondaryEvent

/**
 * Forwards item clicks and secondary events from a bucket's views to the
 * listeners of its [BucketsView].
 */
sealed class BucketEventForwarder : EventConsumer {
    /**
     * The cast fails if an OnItemClicked gets anything but an ItemEvent, or a secondary forwarder
     * anything but a SecondaryEvent.
     */
    override fun accept(o: Any?) {
        when (this) {
            is OnItemClicked -> (o as ItemEvent).let { parent.itemClickListener?.onItemClick(it, parent.adapterPosition) }
            is OnSecondaryEventListener -> (o as SecondaryEvent).let { parent.secondaryListener?.accept(it) }
        }
    }

    /**
     * Passes the parent's adapterPosition read when the event arrives, not when the forwarder was
     * built.
     */
    class OnItemClicked(val parent: BucketsView) : BucketEventForwarder()
    class OnSecondaryEventListener(val parent: BucketsView) : BucketEventForwarder()
}
