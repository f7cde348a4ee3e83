package com.app.tgtg.model.remote.discover.response

import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.BasicItem

/** One bucket (row) of the discover page: its title, its display type and the items or stores it holds. */
data class DiscoverBucket(
    val displayType: String? = null,
    val fillerType: String? = null,
    val bucketTitle: String? = null,
    val description: String? = null,
    val items: List<BasicItem>? = null,
    val stores: List<StoreInformation>? = null,
    /** The donation item of a charity bucket. */
    val donation: BasicItem? = null,
    /** A careers card's context line and headline. */
    val jobContext: String? = null,
    val jobHeadline: String? = null,
)
