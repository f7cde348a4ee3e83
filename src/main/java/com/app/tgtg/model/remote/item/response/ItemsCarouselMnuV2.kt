package com.app.tgtg.model.remote.item.response

import app.item.holder.FeedElement
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType

/** A manufacturer feed element showing a titled carousel of category cards. */
class ItemsCarouselMnuV2(
    val title: String? = null,
    val cards: List<CategoryCard?> = emptyList(),
) : FeedElement(AdapterItemType.SMALL_CARDS_CAROUSEL)
