/*
 * Wraps a DiscoverBucket as a list item drawn with the list bucket layout.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class ListBucket(val bucket: DiscoverBucket) : BucketItem() {
    override val layoutFile: Int get() = app.obnedor.R.layout.discover_bucket_list_layout
}
