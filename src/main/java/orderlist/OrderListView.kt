package orderlist

import androidx.lifecycle.LifecycleOwner
import app.orderlist.OrderListViewModel
import com.app.tgtg.activities.tabprofile.impact.orderList.Orders

/** The order list screen as its adapter sees it: its view model and the list actions. */
interface OrderListView : LifecycleOwner {
    /**
     * The adapter observes this view model's finished orders.
     */
    val getViewModel: OrderListViewModel

    fun hideLoading()

    fun loadOrders()

    /**
     * The adapter calls this each time orders arrive.
     */
    fun finishRefresh()

    fun orderItemClickListener(order: Orders.OrdersItem)

    fun resetList()
}
