package secondaryevents

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/** A tap on a discover bucket's part other than an item card: its [target] (a store's name) in [bucket]. */
data class SecondaryEvent(val bucket: DiscoverBucket, val target: String?)
