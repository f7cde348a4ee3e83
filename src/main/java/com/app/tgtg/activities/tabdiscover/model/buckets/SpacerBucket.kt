package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/** A spacer row of the discover page: its title, text and a button over to the delivery tab, from [bucket]. */
class SpacerBucket(val bucket: DiscoverBucket) : BucketItem() {
    /**
     * Every spacer row uses the same layout. Only the bucket's content differs.
     */
    override val layoutFile: Int get() = app.obnedor.R.layout.discover_bucket_spacer_layout
}
