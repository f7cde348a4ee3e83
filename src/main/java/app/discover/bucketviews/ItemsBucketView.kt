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

/**
 * A bucket row of the discover page in its model's [layoutFile]: the bucket's title card, which opens the whole
 * bucket ("see all"), then its flash sales' strip, its items, or its donation card, or its stores' names.
 */
class ItemsBucketView(context: Context, layoutFile: Int) : BucketView(context) {
    init {
        LayoutInflater.from(context).inflate(layoutFile, this, true)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun setDiscoverRow(discoverRow: BucketItem) {
        super.setDiscoverRow(discoverRow)
        val bucket = bucketOf(discoverRow) ?: return
        val card = findViewById<BucketCardView>(R.id.bucketCard)
        card.bucket = bucket
        findViewById<TextView>(R.id.bucketTitle).text = discoverRow.title.ifEmpty { bucket.bucketTitle }
        card.setOnClickListener { ViewActionHandler(24, card).invoke(it) }

        val donationCard = findViewById<DonationCardView>(R.id.bucketDonation)
        donationCard.bucket = bucket
        donationCard.visibility = if (bucket.donation != null) View.VISIBLE else View.GONE
        donationCard.setOnClickListener { ViewActionHandler(20, donationCard).invoke(it) }

        // Flash sales run in a strip of counting-down cards, whose header row opens the whole bucket.
        val flashSales = bucket.items.orEmpty().filterIsInstance<FlashSalesItem>()
        val strip = findViewById<RecyclerView>(R.id.bucketStrip)
        strip.visibility = if (flashSales.isEmpty()) View.GONE else View.VISIBLE
        if (flashSales.isNotEmpty()) {
            val adapter = strip.adapter as? DiscoverBucketAdapter ?: DiscoverBucketAdapter(DisplayType.HORIZONTAL).also {
                strip.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                strip.adapter = it
            }
            adapter.onUpdated = { card.performClick() }
            adapter.updateBucket(bucket)
        }

        val rows = findViewById<LinearLayout>(R.id.bucketItems)
        rows.removeAllViews()
        // A charity bucket's items stand behind its donation card.
        if (bucket.donation == null) bucket.items.orEmpty().filterNot { it is FlashSalesItem }.forEach { item ->
            rows.addView(row(item.information.name + " · " + item.store.storeNameAndBranch).apply { setOnClickListener { openItem(bucket, item) } })
        }
        bucket.stores.orEmpty().forEach { store -> rows.addView(row(store.storeNameAndBranch)) }
    }

    private fun row(text: String?) = TextView(context).apply {
        this.text = text
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }

    /** Opens [item] on its item screen. */
    private fun openItem(bucket: DiscoverBucket, item: BasicItem) {
        val activity = Extensions.findActivity(context) ?: return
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
}
