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
    /** A progress or spacer row's title and the line under it. */
    val title: String? = null,
    val subtext: String? = null,
    /** A spacer row's button text, and the text under its "bags within" title (that title shows only with it). */
    val button: String? = null,
    val spacer: String? = null,
    /** A progress row filled to the end rather than part way. */
    val highlighted: Boolean? = null,
    /** A quantity-link row's count of products in stock, and the count it shows when none is. */
    val quantity: Int? = null,
    val fallbackQuantity: Int? = null,
)
