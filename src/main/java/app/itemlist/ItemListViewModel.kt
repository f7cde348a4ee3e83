package app.itemlist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.data.EventRepository
import app.data.ItemRepository
import app.ui.items.UiItemRepository

class ItemListViewModel(
    private val itemRepository: ItemRepository,
    private val analyticsLogger: AnalyticsLogger,
    private val savedStateHandle: SavedStateHandle,
    private val eventRepository: EventRepository,
    private val uiItemRepository: UiItemRepository,
) : ViewModel()
