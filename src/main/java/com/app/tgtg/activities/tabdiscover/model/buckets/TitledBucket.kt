/*
 * Wraps a DiscoverBucket as a titled-layout list item whose title is the bucket's title, or empty
 * when that is null.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class TitledBucket(val bucket: DiscoverBucket) : BucketItem() {
    override val title: String
        get() = bucket.bucketTitle.orEmpty()

    override val layoutFile: Int get() = app.obnedor.R.layout.discover_bucket_titled_layout
}
