package app.itemview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.checkout.CheckoutViewModel2
import app.data.EventRepository
import app.data.ItemRepository
import app.data.UserRepository
import app.database.LocationManager
import app.preferences.PreferenceStore
import app.ui.items.ExperimentManager
import app.ui.items.UiItemRepository

class ItemViewViewModel(
    private val itemRepository: ItemRepository,
    private val userRepository: UserRepository,
    private val analyticsLogger: AnalyticsLogger,
    private val savedStateHandle: SavedStateHandle,
    private val locationManager: LocationManager,
    private val checkoutViewModel2: CheckoutViewModel2,
    private val preferenceStore: PreferenceStore,
    private val experimentManager: ExperimentManager,
    private val eventRepository: EventRepository,
    private val uiItemRepository: UiItemRepository,
) : ViewModel()
