package app.donation

import android.view.View
import android.view.animation.Animation
import dialogs.newCheckoutDialog
import com.app.tgtg.activities.donations.DonationActivity

class DonationCallback(
  val `$instance`: DonationActivity,
  val `$tag`: Int
) : (Any) -> Unit {
  /**
   * Tag 0 goes back; any other tag opens the checkout dialog for the loaded donation.
   */
  fun handleClick(p1: View) {
    when(`$tag`) {
      // The activity's back callback swallows back presses, so the back button closes it directly.
      0 -> `$instance`.finish()
      else -> newCheckoutDialog(`$instance`.viewModel.donation, "donation", "adyencheckout://donation.example", null)
        .show(`$instance`.supportFragmentManager, "CHECKOUT")
    }
  }

  /**
   * Tag 2 shows the overlay; any other tag shows the close view.
   */
  fun handleAnimation(p1: Animation) {
    when(`$tag`) {
      2 -> `$instance`.binding.overlayView.visibility = View.VISIBLE
      else -> `$instance`.binding.overlayCloseView.visibility = View.VISIBLE
    }
  }

  /**
   * The argument must be a View for tags 0 and 1 and an Animation otherwise, or the cast throws.
   */
  operator override fun invoke(p0: Any) {
    when(`$tag`) {
      0 -> handleClick(p1 = p0 as View)
      1 -> handleClick(p1 = p0 as View)
      2 -> handleAnimation(p1 = p0 as Animation)
      else -> handleAnimation(p1 = p0 as Animation)
    }
  }
}
