package rows

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketItem

/** Told the outcome of a step, e.g. that a row was removed. */
fun interface ResultListener {
    fun onResult(result: Boolean)
}

/** The discover page's rows ([values]); [onBucketRemovedListener] is told when a row is removed. */
abstract class DiscoverRowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter owns the list; callers change it and notify the adapter themselves.
     */
    val values: MutableList<BucketItem> = ArrayList()
    /**
     * Null means nobody is told when a row is removed.
     */
    var onBucketRemovedListener: ResultListener? = null

    /**
     * The count is the list's size, with no extra loading or header rows.
     */
    override fun getItemCount(): Int = values.size
}

/** An item row with a favourite heart; [favoriteOnClickLister] runs when the heart is tapped. */
class FavoriteItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Null means the heart does nothing when tapped.
     */
    var favoriteOnClickLister: (() -> Unit)? = null
}

/** A section header with a "see all" button. */
class SeeAllHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Defaults to doing nothing, so a tap before it is set is ignored.
     */
    var onSeeAllButtonClicked: () -> Unit = {}
}
