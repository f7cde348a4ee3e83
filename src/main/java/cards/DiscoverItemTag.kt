package cards

import com.app.tgtg.model.remote.item.response.BasicItem

/** The tag a discover item view's favourite button carries: the item it stands for. */
class DiscoverItemTag(val itemTag: BasicItem)
