package com.app.tgtg.model.remote.item.response

import app.item.holder.FeedElement
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType

/** A manufacturer feed element showing the manufacturer's story card; a tap closes the list. */
class InfoMnuV2 : FeedElement(AdapterItemType.MANUFACTURER_STORY_CARD)
