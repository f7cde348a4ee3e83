/*
 * Keeps the product search screen's sort order and exposes its analytics; the repositories and DAO
 * it is built with stay private.
 */
package app.search

import widgets.SortByBottomSheetFragment
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.checkout.AuthRepository
import app.core.OrderDao
import app.data.EventRepository
import app.data.ItemRepository
import app.data.UserRepository

/**
 * sortOrder is a plain field, not kept in saved state, so each new instance starts again at
 * RELEVANCE.
 */
class ProductSearchViewModel(
    private val itemRepository: ItemRepository,
    private val userRepository: UserRepository,
    private val analyticsLogger: AnalyticsLogger,
    private val eventRepository: EventRepository,
    private val orderDao: OrderDao,
    private val checkoutViewModel2: AuthRepository,
) : ViewModel() {

    /** The order the list is sorted in, as last picked in the sort-by sheet. */
    var sortOrder = SortByBottomSheetFragment.SortOrder.RELEVANCE

    val analytics: AnalyticsLogger
        get() = analyticsLogger
}
