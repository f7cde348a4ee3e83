package orderlist

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.tabprofile.impact.orderList.Orders
import databinding.OrderListItemBinding
import databinding.OrderListLoadingItemBinding
import formatting.formatMoney

/**
 * The rows of the order list: the finished orders [view]'s view model has loaded, and loading rows
 * (null entries) at the end while a further page loads. A click on an order goes to [onOrderClick].
 */
class OrderListAdapter(
    private val view: OrderListView,
    private val items: ArrayList<Orders.OrdersItem?>,
    private val onOrderClick: (Orders.OrdersItem) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Observed with the screen as lifecycle owner. Each delivery ends the pull-to-refresh
        // first, then replaces every row.
        view.getViewModel.finishedOrders.observe(view) { orders ->
            view.finishRefresh()
            setOrders(orders)
        }
    }

    class OrderViewHolder(val binding: OrderListItemBinding) : RecyclerView.ViewHolder(binding.root)

    class LoadingViewHolder(binding: OrderListLoadingItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    /**
     * Null entries are the loading rows. Everything else is an order.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] == null) TYPE_LOADING else TYPE_ORDER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_LOADING) {
            LoadingViewHolder(OrderListLoadingItemBinding.inflate(inflater, parent, false))
        } else {
            OrderViewHolder(OrderListItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading rows have nothing to bind. Returning here also keeps them from reaching the
        // OrderViewHolder cast.
        val order = items[position] ?: return
        with((holder as OrderViewHolder).binding) {
            storeName.text = order.storeName
            itemName.text = order.itemName
            // Keeps the first 10 characters, the date part. A shorter string is kept whole, and
            // null leaves the text empty.
            purchaseDate.text = order.timeOfPurchase?.take(DATE_LENGTH)
            price.text = order.totalPrice?.let { formatMoney(it, it.decimals) }
            root.setOnClickListener { onOrderClick(order) }
        }
    }

    /**
     * Replacing the rows also drops any loading row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setOrders(orders: List<Orders.OrdersItem>) {
        items.clear()
        items.addAll(orders)
        notifyDataSetChanged()
    }

    /** Adds a loading row at the end, unless one is there already. */
    fun addLoadingItems() {
        // lastOrNull is also null for an empty list. The isNotEmpty check lets an empty list still
        // get its loading row.
        if (items.lastOrNull() == null && items.isNotEmpty()) return
        items.add(null)
        notifyItemInserted(items.size - 1)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeLoadingItems() {
        // Only notifies when at least one loading row was removed.
        if (items.removeAll { it == null }) notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    private companion object {
        const val TYPE_ORDER = 0
        const val TYPE_LOADING = 1

        /** The date part (yyyy-MM-dd) of an ISO time of purchase. */
        const val DATE_LENGTH = 10
    }
}
