/*
 * Shows the charity's reservation history from the view model's orders flow. Each month gets a
 * "month/year" heading, followed by one text line per order in that month.
 */
package screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navgraph.NavigationViewModel
import app.navgraph.TEXT_INSTANCE
import theme.AppTypography

/** The charity's reservations, by month, newest first. */
@Composable
fun ReservationHistoryScreen(vm: NavigationViewModel) {
    // Keyed on vm, so loadOrders runs on first composition and again only when a different view
    // model is passed, not on every recomposition.
    LaunchedEffect(vm) { vm.loadOrders() }
    val months by vm.orders.collectAsState()
    LazyColumn(Modifier.padding(16.dp)) {
        // This item sits above all months.
        item { TEXT_INSTANCE() }
        items(months) { month ->
            Text("${month.month}/${month.year}", style = AppTypography.storeName, modifier = Modifier.padding(top = 16.dp))
            // For example, item "Bread", store "Bakery" and quantity 2 give "Bread - Bakery x2".
            month.orders.forEach { order -> Text("${order.itemName} - ${order.storeName} x${order.quantity}") }
        }
    }
}
