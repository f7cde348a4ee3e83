package app.donation

import androidx.lifecycle.ViewModel
import app.api.RemoteApiService
import com.app.tgtg.model.remote.item.response.BasicItem
import app.data.UserRepository
import app.analytics.AnalyticsLogger

class DonationViewModel(
  val apiService: RemoteApiService,
  val userRepository: UserRepository,
  val eventTrackingManager: AnalyticsLogger
) : ViewModel() {
  /**
   * Reading before a successful load throws, since nothing else assigns it here.
   */
  lateinit var donation: BasicItem

  /** Whether the inventory's item is loading (the compiled inventory screen's spinner). */
  val loading = kotlinx.coroutines.flow.MutableStateFlow(false)

  /** The inventory's donation item once loaded. */
  val item = kotlinx.coroutines.flow.MutableStateFlow<com.app.tgtg.model.remote.item.response.DonationItem?>(null)

  /** Set when loading the item failed. */
  val error = kotlinx.coroutines.flow.MutableStateFlow<Boolean?>(null)
}
