/*
 * Fetches one item for the current user. On success it stores the item in the view model's
 * donation field, then returns the Result unchanged.
 */
package app.donation

import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.response.BasicItem

class DonationItemLoader(
  val viewModel: DonationViewModel,
  val itemId: String
) : suspend () -> Result<BasicItem> {
  override suspend fun invoke(): Result<BasicItem> {
    val result = viewModel.apiService.getItem(itemId = itemId, request = ItemRequest().setUserId(viewModel.userRepository.getUser().userId ?: ""), timezoneOffset = null, timeFormat = null)
    // A failure leaves donation as it was, so it stays uninitialised if no earlier load succeeded.
    result.onSuccess { viewModel.donation = it }
    return result
  }
}
