/*
 * Wraps a DiscoverBucket as a compact-layout list item whose equals returns false for any
 * argument, itself included.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class CompactBucket(val bucket: DiscoverBucket) : BucketItem() {
    override fun equals(other: Any?) = false
    override val layoutFile: Int get() = app.obnedor.R.layout.discover_bucket_compact_layout
}
