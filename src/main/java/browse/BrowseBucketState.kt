package browse

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/** The discover bucket the "see all" screen opens, and its display type, handed over from the card that opened it. */
object BrowseBucketState {
    /**
     * These are process-wide: the next screen reads whatever value was written last.
     */
    var displayType: String? = null
    var bucket: DiscoverBucket? = null
}
