package app.discover.bucketviews

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import itemevents.ItemEvent
import secondaryevents.SecondaryEvent

/** A discover list row holder whose bucket's taps go to its listeners: item cards to [itemClickListener], other parts to [secondaryListener]. */
open class BucketsView(view: View) : RecyclerView.ViewHolder(view) {
    /** Takes a tapped item card with the row's position. */
    fun interface ItemClickListener {
        /**
         * position is the row's position in the discover list.
         */
        fun onItemClick(event: ItemEvent, position: Int)
    }

    /**
     * Both start null. They must be set before the row's taps can be passed on.
     */
    var itemClickListener: ItemClickListener? = null
    var secondaryListener: callbacks.EventConsumer? = null
}
