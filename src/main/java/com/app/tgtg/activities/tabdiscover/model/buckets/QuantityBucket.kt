package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/** A quantity-link row of the discover page: how many products [bucket] says are in stock, else how many there are. */
class QuantityBucket(val bucket: DiscoverBucket) : BucketItem() {
    /**
     * A missing count reads as 0, so a bucket with neither count shows 0.
     */
    val quantity: Int get() = bucket.quantity ?: 0
    val fallbackQuantity: Int get() = bucket.fallbackQuantity ?: 0

    override val layoutFile: Int get() = app.obnedor.R.layout.discover_bucket_quantity_link
}
