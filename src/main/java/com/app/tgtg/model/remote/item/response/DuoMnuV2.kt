package com.app.tgtg.model.remote.item.response

import app.item.holder.FeedElement
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType

/** A manufacturer feed element showing two items side by side. */
class DuoMnuV2(
    val itemLeft: ItemMnuV2? = null,
    val itemRight: ItemMnuV2? = null,
) : FeedElement(AdapterItemType.DUO_ITEMS_V2)
