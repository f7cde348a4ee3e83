package com.app.tgtg.model.remote.discover.response

/**
 * No Kotlin code can set this val; it stays null unless filled by reflection.
 */
class DiscoverSingleBucketResponse {
    /** The bucket asked for. */
    val bucket: DiscoverBucket? = null
}
