package app.discover

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.discover.bucketviews.ItemsBucketView
import app.discover.bucketviews.JobBucketView
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketItem
import listeners.ClickListener

class DiscoverAdapter : RecyclerView.Adapter<BucketViewHolder>() {
    val items = ArrayList<BucketItem>()

    var rowCallback: ClickListener? = null

    override fun getItemCount(): Int = items.size

    /**
     * The layout resource id is also the view type, so onCreateViewHolder needs a branch for every
     * layoutFile an item can carry.
     */
    override fun getItemViewType(position: Int): Int {

        return items[position].layoutFile

    }


    override fun onBindViewHolder(holder: BucketViewHolder, position: Int) {

        holder.bucketView.discoverRow = items[position]

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BucketViewHolder {
        val holder = when (viewType) {

            // The careers card; the bucket layouts below show their bucket. Any other layoutFile throws.
            R.layout.view_discover_vertical_card -> {
                val view = JobBucketView(parent.context) {
                    // rowCallback is read at click time, so setting it after the views are created
                    // still takes effect.
                    rowCallback?.onClick(it)
                }
                BucketViewHolder(view).apply {
                    bucketView = view
                }
            }

            app.obnedor.R.layout.discover_bucket_compact_layout, app.obnedor.R.layout.discover_bucket_empty_title_layout,
            app.obnedor.R.layout.discover_bucket_flagged_layout, app.obnedor.R.layout.discover_bucket_grid_layout,
            app.obnedor.R.layout.discover_bucket_item_list_layout, app.obnedor.R.layout.discover_bucket_list_layout,
            app.obnedor.R.layout.discover_bucket_plain_layout, app.obnedor.R.layout.discover_bucket_simple_layout,
            app.obnedor.R.layout.discover_bucket_store_layout, app.obnedor.R.layout.discover_bucket_titled_layout,
            app.obnedor.R.layout.discover_bucket_url -> {
                val view = ItemsBucketView(parent.context, viewType)
                BucketViewHolder(view).apply {
                    bucketView = view
                }
            }

            else -> throw IllegalStateException("Unexpected value: $viewType")
        }

        return holder
    }
}
