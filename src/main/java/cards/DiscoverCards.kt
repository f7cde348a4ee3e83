package cards

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.analytics.AnalyticsLogger
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketItem
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import tracking.Impression

/*
 * The discover page's cards, with what their taps act on. Their content is laid out by the discover
 * page, which sets these fields.
 */

/** A bucket's "see all" card; tapping it opens the whole [bucket]. */
class BucketCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * This is lateinit, so reading bucket before the discover page sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bucket: DiscoverBucket
}

/** A row of a bucket's items; each item seen is reported to [bucketImpressionListener]. */
class BucketRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Stays null until the discover page assigns a listener.
     */
    var bucketImpressionListener: ((Impression) -> Unit)? = null
}

/** The careers card, which the user can dismiss. */
class CareersCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * This is lateinit: the page must set the logger and the row before the card uses them, or
     * reading them throws UninitializedPropertyAccessException.
     */
    lateinit var eventTrackingManager: AnalyticsLogger
    lateinit var discoverRow: BucketItem

    /** The card's close icon was tapped: the card leaves the page. */
    fun onCardCloseIconClicked(row: BucketItem) {
        // GONE rather than INVISIBLE, so the card also gives up its space in the page. The row
        // argument plays no part in hiding it.
        visibility = GONE
    }
}

/** The donation card of a charity bucket; tapping it opens the [bucket]'s donation. */
class DonationCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * This is lateinit: the donation card has no bucket until the page sets one, and reading it
     * earlier throws.
     */
    lateinit var bucket: DiscoverBucket
}

/** A card that presents one of the app's features. */
class FeatureCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

/** The card that invites the user to invite friends. */
class InviteFriendsCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    lateinit var eventTrackingManager: AnalyticsLogger
}

/** The card that leads to the manufacturers' (delivered) items. */
class ManufacturerCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

/** A card that shows something on tap ([showClickedListener]). */
class ShowCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Stays null until the page assigns a listener.
     */
    var showClickedListener: Runnable? = null
}

/** The card that invites a store to sign up, through the web page at [url]. */
class StoreReferralCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    lateinit var eventTrackingManager: AnalyticsLogger
    /**
     * Null until the page sets the web page's address.
     */
    var url: String? = null
}
