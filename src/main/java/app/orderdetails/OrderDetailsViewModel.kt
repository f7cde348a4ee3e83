/*
 * A view model over items, events and location, with analytics, experiments and saved state; all
 * seven dependencies stay private and it adds no members.
 */
package app.orderdetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.data.EventRepository
import app.data.ItemRepository
import app.database.LocationManager
import app.ui.items.ExperimentManager
import app.ui.items.UiItemRepository

/**
 * Callers that build this positionally must keep the argument order, from the item repository
 * first to the experiment manager last.
 */
class OrderDetailsViewModel(
    private val itemRepository: ItemRepository,
    private val analyticsLogger: AnalyticsLogger,
    private val savedStateHandle: SavedStateHandle,
    private val locationManager: LocationManager,
    private val eventRepository: EventRepository,
    private val uiItemRepository: UiItemRepository,
    private val experimentManager: ExperimentManager,
) : ViewModel()
