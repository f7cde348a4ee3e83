package itemevents

import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.BasicItem

/** A tap on [item], one of [bucket]'s cards on the discover page. */
data class ItemEvent(val bucket: DiscoverBucket, val item: BasicItem)
