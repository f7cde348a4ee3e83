package app.selection

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.checkout.CheckoutViewModel2
import app.data.EventRepository
import app.data.ItemRepository

class ItemSelectionViewModel(
    private val itemRepository: ItemRepository,
    private val eventRepository: EventRepository,
    private val analyticsLogger: AnalyticsLogger,
    private val checkoutViewModel2: CheckoutViewModel2,
) : ViewModel()
