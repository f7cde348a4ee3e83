package com.app.tgtg.activities.tabdiscover.model.buckets

/** One row of the discover page (a bucket or a card): the layout it is shown with; the row's kind is its class. */
abstract class BucketItem {
    /**
     * The layout resource each row of this kind is shown with.
     */
    abstract val layoutFile: Int

    /**
     * Rows without a title give an empty string.
     */
    open val title: String
        get() = ""
}
