package com.app.tgtg.model.remote.discover.response

/** The discover page's buckets, top to bottom. */
class DiscoverAllBucketsResponse(
    val buckets: List<DiscoverBucket>? = null,
)
