package donationactions

import android.content.Context
import app.donation.DonationViewModel
import com.app.tgtg.model.remote.item.response.DonationItem

/** The donation screen's main action: takes [item] as the donation to go on with and leaves the screen. */
class DonationAction(
    @JvmField val viewModel: DonationViewModel,
    @JvmField val item: DonationItem,
    @JvmField val context: Context,
    @JvmField val onBackPressed: () -> Unit,
    @JvmField val tag: Int
) : Function0<Unit> {
    /**
     * The item is set on the view model first, so it is in place before the screen is left.
     */
    override fun invoke() {
        viewModel.donation = item
        onBackPressed.invoke()
    }
}
