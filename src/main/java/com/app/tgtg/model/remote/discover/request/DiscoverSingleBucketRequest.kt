package com.app.tgtg.model.remote.discover.request

/**
 * The filler type is set after construction and stays null unless set.
 */
class DiscoverSingleBucketRequest {
    /** The filler bucket asked for (e.g. "CHARITY"). */
    var fillerType: String? = null
}
