package base

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.data.EventRepository
import app.ui.items.UiItemRepository

/** Base of the item details view models: the shown item's id, its saved state and its tracking. */
abstract class ItemDetailsBaseViewModel(
    val eventTrackingManager: AnalyticsLogger,
    val savedState: SavedStateHandle,
    val eventRepository: EventRepository,
    val impressionHelper: UiItemRepository,
) : ViewModel() {
    /** The item id the screen was opened with, or null when it was started without one. */
    fun getItemId(): String? = savedState.get<String>("item_id")

    /**
     * Forwards event and params to the analytics logger unchanged; a null params map is passed on
     * as null.
     */
    fun logEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>?) {
        eventTrackingManager.logEvent(event, params)
    }
}
