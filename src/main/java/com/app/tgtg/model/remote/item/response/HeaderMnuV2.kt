package com.app.tgtg.model.remote.item.response

import app.item.holder.FeedElement
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType

/** A manufacturer feed element heading a part of the feed: a title and an optional subtitle. */
class HeaderMnuV2(
    val text: String? = null,
    val subtext: String? = null,
) : FeedElement(AdapterItemType.ELEMENT_HEADER)
