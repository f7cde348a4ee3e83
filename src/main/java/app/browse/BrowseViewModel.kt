package app.browse

import widgets.SortByBottomSheetFragment
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.checkout.CheckoutViewModel2
import app.core.OrderDao
import app.data.BucketRepository
import app.data.EventRepository
import app.data.ItemRepository
import app.data.UserRepository
import app.database.LocationManager
import app.ui.items.DismissHandler
import app.ui.items.ExperimentManager

class BrowseViewModel(
    private val itemRepository: ItemRepository,
    private val analyticsLogger: AnalyticsLogger,
    private val locationManager: LocationManager,
    private val eventRepository: EventRepository,
    private val orderDao: OrderDao,
    private val userRepository: UserRepository,
    val experimentManager: ExperimentManager,
    private val bucketRepository: BucketRepository,
    private val checkoutViewModel2: CheckoutViewModel2,
    private val dismissHandler: DismissHandler,
) : ViewModel() {
    /** Set when the list tab has items that its page has not shown yet. */
    var listUpdated = false

    /** Set when the map tab has items that its page has not shown yet. */
    var mapUpdated = false

    /** The order the list is sorted in, as last picked in the sort-by sheet. */
    var sortOrder = SortByBottomSheetFragment.SortOrder.RELEVANCE

    val analytics: AnalyticsLogger
        get() = analyticsLogger
}
