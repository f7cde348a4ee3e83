/*
 * Dispatches one callback by tag. Tags 0 and 1 expect a clicked View: 0 closes the activity, and 1
 * opens the checkout dialog for the activity's donation. Tags 2 and 3 are used as animation
 * callbacks by LayoutActionListener and reveal an overlay view.
 */
package app.donation

import android.view.View
import android.view.animation.Animation
import dialogs.newCheckoutDialog
import com.app.tgtg.activities.donations.DonationActivity

class DonationCallback(
  val activity: DonationActivity,
  val tag: Int
) : (Any) -> Unit {
  fun handleClick(view: View) {
    when(tag) {
      // The activity's back callback swallows back presses, so the back button closes it directly.
      0 -> activity.finish()
      else -> newCheckoutDialog(activity.viewModel.donation, "donation", "adyencheckout://donation.example", null)
        .show(activity.supportFragmentManager, "CHECKOUT")
    }
  }

  fun handleAnimation(animation: Animation) {
    when(tag) {
      2 -> activity.binding.overlayView.visibility = View.VISIBLE
      else -> activity.binding.overlayCloseView.visibility = View.VISIBLE
    }
  }

  /**
   * The cast follows the tag, so passing an Animation to tag 0 or 1, or a View to tag 2 or 3,
   * throws ClassCastException.
   */
  operator override fun invoke(arg: Any) {
    when(tag) {
      0 -> handleClick(arg as View)
      1 -> handleClick(arg as View)
      2 -> handleAnimation(arg as Animation)
      else -> handleAnimation(arg as Animation)
    }
  }
}
