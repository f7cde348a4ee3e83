package app.navgraph

import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.app.tgtg.model.remote.order.MonthlyOrders

internal val DEEP_LINK: NavDeepLinkDslBuilder.() -> Unit = {
    uriPattern = "https://charity.foodshare.example/post_purchase"
}

internal val POP_TO: PopUpToBuilder.() -> Unit = {
    inclusive = true
}

// Removes "post_purchase" itself from the back stack as well.
internal val NAVIGATE: NavOptionsBuilder.() -> Unit = {
    popUpTo("post_purchase", POP_TO)
}

/**
 * The year times 100 plus the month, treating nulls as 0; for example month 3 and year 2023 give
 * 202303, so each month of each year has its own key.
 */
internal val ORDER_KEY: (MonthlyOrders) -> Int = { item ->
    (item.year ?: 0) * 100 + (item.month ?: 0)
}

/**
 * Ignores its argument and always returns null.
 */
internal val NONE: (Any) -> Any? = { null }
