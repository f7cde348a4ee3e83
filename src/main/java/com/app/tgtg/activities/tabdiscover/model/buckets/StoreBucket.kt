/*
 * Wraps a DiscoverBucket as a list item drawn with the store bucket layout.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class StoreBucket(val storeBucket: DiscoverBucket) : BucketItem() {
    override val layoutFile: Int get() = app.obnedor.R.layout.discover_bucket_store_layout
}
