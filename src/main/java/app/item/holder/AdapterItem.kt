package app.item.holder

import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType

/** One row of the modular feed: the feed element it shows. */
class AdapterItem(val element: FeedElement?)

/** A modular feed element; its type picks the row's layout. */
open class FeedElement(val elementType: AdapterItemType? = null)
