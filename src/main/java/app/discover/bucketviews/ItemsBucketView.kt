package app.discover.bucketviews

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.discover.DiscoverBucketAdapter
import app.discover.DiscoverItemAdapter
import app.discover.DiscoverItemView
import cards.DiscoverItemTag
import entries.DiscoverEntry
import listeners.ClickListener
import app.discover.DisplayType
import app.browse.listing.ViewActionHandler
import app.inject.Navigator
import app.obnedor.R
import cards.BucketCardView
import cards.DonationCardView
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketItem
import com.app.tgtg.activities.tabdiscover.model.buckets.CompactBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.EmptyTitleBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.FlaggedBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.GridBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.ListBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.PlainBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.SimpleBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.StoreBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.TitledBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.UrlBucket
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import extensions.Extensions
import itemevents.ItemEvent
import secondaryevents.SecondaryEvent

/**
 * A bucket row of the discover page in its model's [layoutFile]: the bucket's title card, which opens the whole
 * bucket ("see all"), then its flash sales' strip, its items, or its donation card, or its stores' names.
 */
class ItemsBucketView(context: Context, layoutFile: Int) : BucketView(context) {
    init {
        // attachToRoot is true, so the layout's views become children of this view and
        // findViewById finds them.
        LayoutInflater.from(context).inflate(layoutFile, this, true)
        // RecyclerView.LayoutParams because this view is a row of the discover list: full width,
        // content height.
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun setDiscoverRow(discoverRow: BucketItem) {
        // super runs first, so getDiscoverRow returns this row even when it wraps no bucket.
        super.setDiscoverRow(discoverRow)
        // A row of loose items has no bucket, so nothing below runs and the views keep their
        // earlier content.
        val bucket = bucketOf(discoverRow) ?: return
        val card = findViewById<BucketCardView>(R.id.bucketCard)
        card.bucket = bucket
        // An empty row title falls back to the bucket's own title.
        findViewById<TextView>(R.id.bucketTitle).text = discoverRow.title.ifEmpty { bucket.bucketTitle }
        card.setOnClickListener { ViewActionHandler(24, card).invoke(it) }

        val donationCard = findViewById<DonationCardView>(R.id.bucketDonation)
        donationCard.bucket = bucket
        // GONE rather than INVISIBLE, so a bucket without a donation leaves no gap.
        donationCard.visibility = if (bucket.donation != null) View.VISIBLE else View.GONE
        donationCard.setOnClickListener { ViewActionHandler(20, donationCard).invoke(it) }

        // Flash sales run in a strip of counting-down cards, whose header row opens the whole bucket.
        val flashSales = bucket.items.orEmpty().filterIsInstance<FlashSalesItem>()
        val strip = findViewById<RecyclerView>(R.id.bucketStrip)
        strip.visibility = if (flashSales.isEmpty()) View.GONE else View.VISIBLE
        if (flashSales.isNotEmpty()) {
            // The strip's adapter and layout manager are created once and reused when the view is
            // rebound to another bucket.
            val adapter = strip.adapter as? DiscoverBucketAdapter ?: DiscoverBucketAdapter(DisplayType.HORIZONTAL).also {
                strip.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                strip.adapter = it
            }
            // Reassigned on each bind so it clicks this bucket's card, not a previous one.
            adapter.onUpdated = { card.performClick() }
            adapter.updateBucket(bucket)
        }

        // The bucket's items (a charity bucket's stand behind its donation card), diffed into its item list.
        val itemList = findViewById<RecyclerView>(R.id.bucketItemList)
        // The delegate is read when a tap happens, so a favoriteDelegate set after this bind still
        // gets taps.
        val items = itemList.adapter as? DiscoverItemAdapter ?: DiscoverItemAdapter({ item -> favoriteDelegate?.changeFavoriteState(item) }).also {
            itemList.layoutManager = LinearLayoutManager(context)
            itemList.adapter = it
        }
        // The item is read back from the favourite button's tag, which DiscoverItemView.bind set.
        items.clickListener = ClickListener { view ->
            val item = ((view as DiscoverItemView).favorite.tag as DiscoverItemTag).itemTag
            // Taps are dropped while holder is null.
            holder?.let { BucketEventForwarder.OnItemClicked(it).accept(ItemEvent(bucket, item)) }
        }
        // Flash sales are left out because the strip shows them. A donation bucket's list is
        // emptied.
        items.update(if (bucket.donation == null) bucket.items.orEmpty().filterNot { it is FlashSalesItem }.filterIsInstance<DiscoverEntry>() else emptyList())

        val rows = findViewById<LinearLayout>(R.id.bucketItems)
        // Store rows are rebuilt on every bind, so a rebound view never keeps the previous
        // bucket's stores.
        rows.removeAllViews()
        bucket.stores.orEmpty().forEach { store ->
            rows.addView(row(store.storeNameAndBranch).apply {
                // The store id is sent together with its bucket. Taps are dropped while holder is
                // null.
                setOnClickListener { holder?.let { BucketEventForwarder.OnSecondaryEventListener(it).accept(SecondaryEvent(bucket, store.storeId)) } }
            })
        }
    }

    /** The row's holder, whose listeners take the taps on its item cards and store names; set by the adapter. */
    var holder: BucketsView? = null

    /** Turns an item's favourite over; set by the adapter. */
    var favoriteDelegate: DiscoverItemAdapter.FavoriteDelegate? = null

    private fun row(text: String?) = TextView(context).apply {
        this.text = text
        // 12dp in pixels, for example 36 at density 3.0.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }

    /** Opens [item] on its item screen. */
    fun openItem(bucket: DiscoverBucket, item: BasicItem) {
        // Does nothing when the context has no activity behind it.
        val activity = Extensions.findActivity(context) ?: return
        // Sends enterFrom "Discover" plus the bucket's display and filler types along with the
        // item id.
        Navigator.openItemView(
            Extensions.itemActivityClass(item), activity, item.information.itemId,
            enterFrom = "Discover", displayType = bucket.displayType, fillerType = bucket.fillerType,
        )
    }

    companion object {
        /** The bucket a row model wraps, or null for a row of loose items. */
        fun bucketOf(row: BucketItem): DiscoverBucket? = when (row) {
            is CompactBucket -> row.bucket
            is EmptyTitleBucket -> row.bucket
            is FlaggedBucket -> row.bucket
            is GridBucket -> row.bucket
            is ListBucket -> row.bucket
            is PlainBucket -> row.bucket
            is SimpleBucket -> row.bucket
            is StoreBucket -> row.storeBucket
            is TitledBucket -> row.bucket
            is UrlBucket -> row.bucket
            else -> null
        }
    }

    /** Opens the store preview of the store [storeId] over the discover page. */
    fun openStorePreview(storeId: String?) {
        // Only a FragmentActivity can show the fragment; any other context does nothing. A null
        // storeId is passed on as is.
        val activity = Extensions.findActivity(context) as? androidx.fragment.app.FragmentActivity ?: return
        zenmelix.ZenmeLixFragment().apply { arguments = androidx.core.os.bundleOf("storeId" to storeId, "openedFrom" to "Discover") }
            .show(activity.supportFragmentManager, "ZenmeLixFragment")
    }
}
