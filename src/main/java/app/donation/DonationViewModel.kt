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
}
