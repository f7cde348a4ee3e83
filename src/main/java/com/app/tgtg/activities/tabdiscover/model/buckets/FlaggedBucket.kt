/*
 * Wraps a DiscoverBucket and a highlight flag as a flagged-layout list item whose equals returns
 * false for any argument.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class FlaggedBucket(val bucket: DiscoverBucket, val isHighlighted: Boolean) : BucketItem() {
    override fun equals(other: Any?) = false
    override val layoutFile: Int get() = app.obnedor.R.layout.discover_bucket_flagged_layout
}
