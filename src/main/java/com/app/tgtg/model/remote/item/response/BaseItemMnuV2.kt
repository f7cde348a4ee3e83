package com.app.tgtg.model.remote.item.response

import app.item.holder.FeedElement
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType

/** An element of the manufacturer feed that sells something: how many are left to buy. */
open class BaseItemMnuV2(
    val availableStock: Int = 0,
) : FeedElement(AdapterItemType.ITEM)
