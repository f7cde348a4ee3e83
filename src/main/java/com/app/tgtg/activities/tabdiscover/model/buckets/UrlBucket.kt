/*
 * Wraps a DiscoverBucket together with a URL string as a list item using the URL layout.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class UrlBucket(val bucket: DiscoverBucket, val url: String) : BucketItem() {
    override val layoutFile: Int get() = app.obnedor.R.layout.discover_bucket_url
}
