/*
 * Shows a list of bucket rows, one per BucketItem in items, and picks each row's view class from
 * the item's layoutFile. The layout id doubles as the view type. getItemViewType returns it,
 * onCreateViewHolder matches it to a bucket view wrapped in a BucketViewHolder, and
 * onBindViewHolder hands the row's BucketItem to that view. Callers fill items and set rowCallback
 * and favoriteDelegate. Both are read only when a click or a favourite toggle happens, so they can
 * be set after holders exist.
 */
package app.discover

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.discover.bucketviews.ItemsBucketView
import app.discover.bucketviews.JobBucketView
import app.discover.bucketviews.ProgressBucketView
import app.discover.bucketviews.QuantityLinkView
import app.discover.bucketviews.SpacerBucketView
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketItem
import listeners.ClickListener

class DiscoverAdapter : RecyclerView.Adapter<BucketViewHolder>() {
    /**
     * Backing list, filled from outside; as with any RecyclerView adapter, changes need a matching
     * notify call before the list redraws.
     */
    val items = ArrayList<BucketItem>()

    var rowCallback: ClickListener? = null

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {

        return items[position].layoutFile

    }


    override fun onBindViewHolder(holder: BucketViewHolder, position: Int) {

        // Binding only swaps the row model on the view made in onCreateViewHolder; the view class
        // fits the row because both come from the same layoutFile.
        holder.bucketView.discoverRow = items[position]

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BucketViewHolder {
        val holder = when (viewType) {

            // The careers card (a simple bucket's); the bucket layouts below show their bucket. Any other layoutFile throws.
            R.layout.view_discover_vertical_card, app.obnedor.R.layout.discover_bucket_simple_layout -> {
                val view = JobBucketView(parent.context) {
                    // rowCallback is read on each click, so while it is null, clicks are dropped.
                    rowCallback?.onClick(it)
                }
                BucketViewHolder(view).apply {
                    bucketView = view
                }
            }

            app.obnedor.R.layout.discover_bucket_compact_layout, app.obnedor.R.layout.discover_bucket_empty_title_layout,
            app.obnedor.R.layout.discover_bucket_grid_layout,
            app.obnedor.R.layout.discover_bucket_item_list_layout, app.obnedor.R.layout.discover_bucket_list_layout,
            app.obnedor.R.layout.discover_bucket_plain_layout,
            app.obnedor.R.layout.discover_bucket_store_layout, app.obnedor.R.layout.discover_bucket_titled_layout,
            app.obnedor.R.layout.discover_bucket_url -> {
                // The layout id is passed on so that one view class can serve all nine bucket
                // layouts listed above.
                val view = ItemsBucketView(parent.context, viewType)
                BucketViewHolder(view).apply {
                    bucketView = view
                    // The view keeps a back-reference to its holder.
                    view.holder = this
                    // The delegate is looked up inside the lambda, so a delegate set after the
                    // holder exists still receives toggles.
                    view.favoriteDelegate = DiscoverItemAdapter.FavoriteDelegate { item -> favoriteDelegate?.changeFavoriteState(item) }
                    // An item card opens its item; a store's name its store preview.
                    itemClickListener = app.discover.bucketviews.BucketsView.ItemClickListener { event, _ -> view.openItem(event.bucket, event.item) }
                    // The event is cast unchecked; an event that is not a SecondaryEvent throws
                    // ClassCastException.
                    secondaryListener = callbacks.EventConsumer { event -> view.openStorePreview((event as secondaryevents.SecondaryEvent).target) }
                }
            }

            // The progress, spacer and quantity-link rows.
            app.obnedor.R.layout.discover_bucket_flagged_layout -> ProgressBucketView(parent.context).let { view -> BucketViewHolder(view).apply { bucketView = view } }
            app.obnedor.R.layout.discover_bucket_spacer_layout -> SpacerBucketView(parent.context).let { view -> BucketViewHolder(view).apply { bucketView = view } }
            app.obnedor.R.layout.discover_bucket_quantity_link -> QuantityLinkView(parent.context).let { view -> BucketViewHolder(view).apply { bucketView = view } }

            else -> throw IllegalStateException("Unexpected value: $viewType")
        }

        return holder
    }

    /** Turns an item's favourite over, for the item lists of the bucket rows. */
    var favoriteDelegate: DiscoverItemAdapter.FavoriteDelegate? = null
}
