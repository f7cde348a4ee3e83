/*
 * Wraps a DiscoverBucket as a list item with the empty-title layout, an empty title and
 * isCollapsed fixed to false.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class EmptyTitleBucket(val bucket: DiscoverBucket) : BucketItem() {
    val isCollapsed = false

    override val title: String
        get() = ""

    override val layoutFile: Int get() = app.obnedor.R.layout.discover_bucket_empty_title_layout
}
