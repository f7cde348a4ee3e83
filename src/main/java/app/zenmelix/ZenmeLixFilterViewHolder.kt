/*
 * View holder for the store preview's flash-sales row, using its adapter's activity for
 * navigation.
 */
package app.zenmelix

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.discover.showItemDetailActivity
import app.ui.items.MainDestination
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import databinding.ZenmeLixFilterBinding

/** The store preview's flash-sales row: picking a sale opens it, the filter button opens the browse filter. */
class ZenmeLixFilterViewHolder(
    private val adapter: ZenmeLixItemListAdapter,
    inflater: LayoutInflater,
    val binding: ZenmeLixFilterBinding,
) : RecyclerView.ViewHolder(binding.root) {
    init {
        // The sales list scrolls horizontally, not reversed; it is set once when the holder is
        // created.
        binding.radioGroupRecyclerview.layoutManager = LinearLayoutManager(inflater.context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Throws ClassCastException if the adapter's activity is not a FragmentActivity.
     */
    fun openFilterView() = MainDestination.BROWSE.openFilter(adapter.activity as FragmentActivity)

    /**
     * Opens the sale's item details through the adapter's activity.
     */
    fun onItemSelected(item: FlashSalesItem) = adapter.activity.showItemDetailActivity(0, item, false)
}
