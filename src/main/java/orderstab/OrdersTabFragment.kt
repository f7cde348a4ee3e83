package orderstab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.home.ApplicationViewModel
import app.inject.Navigator
import app.lambdas.OrderCardLambda
import com.app.tgtg.model.remote.order.Order
import kotlinx.coroutines.launch

/** The main screen's orders tab: a card for each of the user's active orders; [refresh] reloads what it shows. */
open class OrdersTabFragment : Fragment() {
    /** How many times the tab was asked to reload. */
    var refreshCount = 0
        /**
         * Only refresh changes the count.
         */
        private set

    /** The main screen's view model, which loads the active orders. */
    private val viewModel: ApplicationViewModel by activityViewModels()

    /** The main screen's view model reloads the orders itself when it asks for this (LambdaDispatcher 5). */
    open fun refresh() {
        // Only counts the request. The reload itself comes from the view model.
        refreshCount++
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                MaterialTheme {
                    // A null list from the view model shows as no cards.
                    val orders = viewModel.activeOrders.collectAsState().value.orEmpty()
                    // Read once when first composed. Later recompositions keep this value and do
                    // not ask the view model again.
                    val stamps = remember { mutableStateOf<Any?>(viewModel.stampCount()) }
                    LazyColumn {
                        // Keyed by orderId, so a card keeps its state when orders move or others
                        // are removed.
                        items(orders, key = { it.orderId }) { order ->
                            Box(Modifier.clickable { open(order, false) }) {
                                // Cancelling runs in the fragment's lifecycleScope, so it stops if
                                // the fragment is destroyed. The second callback opens the order
                                // for pickup.
                                OrderCardLambda(
                                    null, true, order,
                                    { lifecycleScope.launch { viewModel.cancelOrder(order.orderId) } },
                                    { open(order, true) }, stamps, 4,
                                ).invoke(currentComposer, 0)
                            }
                        }
                    }
                }
            }
        }

    /** Each time the tab shows (and back from an order's screen) its orders are loaded again. */
    override fun onResume() {
        super.onResume()
        // Runs in lifecycleScope, so a reload still running stops when the fragment is destroyed.
        lifecycleScope.launch { viewModel.refreshOrders() }
    }

    /** Opens [order]'s screen (request 333); [forPickup] opens it ready to redeem. */
    private fun open(order: Order, forPickup: Boolean) =
        Navigator.openOrder(requireActivity(), order.orderId, null, order.orderType, null, forPickup)
}
