package com.app.tgtg.model.remote.item.response

import app.item.holder.FeedElement
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType

/** A manufacturer feed element of plain text: a title and a body. */
class TextMnuV2(
    val title: String? = null,
    val text: String? = null,
) : FeedElement(AdapterItemType.PARCEL_TEXT)
