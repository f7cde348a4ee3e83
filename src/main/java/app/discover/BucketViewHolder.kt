package app.discover

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.discover.bucketviews.BucketView

/** Holds one discover row's view, [bucketView], which the adapter hands each row. */
class BucketViewHolder(view: View) : app.discover.bucketviews.BucketsView(view) {
    /**
     * Must be assigned before its first read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bucketView: BucketView
}
