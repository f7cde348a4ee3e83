package app.donation

import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.response.BasicItem

class DonationItemLoader(
  val `$donationViewModel`: DonationViewModel,
  val `$itemId`: String
) : suspend () -> Result<BasicItem> {
  override suspend fun invoke(): Result<BasicItem> {
    // A user without an ID is sent as an empty string.
    val result = `$donationViewModel`.apiService.getItem(itemId = `$itemId`, request = ItemRequest().setUserId(`$donationViewModel`.userRepository.getUser().userId ?: ""), timezoneOffset = null, timeFormat = null)
    // Stores the item only on success; a failure leaves the stored donation unchanged.
    result.onSuccess { `$donationViewModel`.donation = it }
    return result
  }
}
