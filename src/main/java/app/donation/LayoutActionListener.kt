/*
 * Runs a one-time action, chosen by tag, once layout has measured the views. Tags 0 to 3 pad a
 * header or scroll view by another view's measured height. Tag 0 also schedules a slide-in of the
 * donation content, and tag 1 shows the item overlay. Any other tag hides an image when a scroll
 * view's content overflows it.
 */
package app.donation

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import app.ui.items.AnimationListenerAdapter
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.customview.BottomFadingScrollView
import databinding.ItemViewBinding
import databinding.ManufacturerDetailBinding
import extensions.updateSpacing
import tasks.AnimationStartRunnable

// The tag selects which one-shot layout action this listener performs.
class LayoutActionListener(
  val tag: Int,
  val view: ViewGroup,
  val target: Any
) : ViewTreeObserver.OnGlobalLayoutListener {
  override fun onGlobalLayout() {
    when(tag) {
      0 -> {
        // Unregistering first stops the action from repeating on later layout passes.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val donationActivity = target as DonationActivity
        donationActivity.binding.headerLayout.container.updateSpacing(bottom = donationActivity.binding.contentView.height)
        // The content starts 1.5 times its height below its final place; for example, a 400 px
        // content view slides up from 600 px to 0.
        val animation = TranslateAnimation(0.0f, 0.0f, (donationActivity.binding.contentView.height * 1.5).toFloat(), 0.0f).apply {
          duration = 500L
          setAnimationListener(AnimationListenerAdapter(DonationCallback(donationActivity, 2), DonationCallback(donationActivity, 3), 4))
        }
        val mainHandler = Handler(Looper.getMainLooper())
        // This is posted to the main looper with a 500 ms delay, so the slide begins half a second
        // after layout.
        mainHandler.postDelayed(AnimationStartRunnable(donationActivity, animation, 15), 500L)
      }
      1 -> {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        ItemViewActivity.animateOverlayVisibility(target as ItemViewActivity, true)
      }
      2 -> {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val binding = target as ItemViewBinding
        binding.itemViewScrollView.updateSpacing(bottom = binding.headerView.height)
      }
      3 -> {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val binding = target as ManufacturerDetailBinding
        binding.itemViewScrollViewMnu.updateSpacing(bottom = binding.contentView.height)
      }
      else -> {
        val scrollView = view as BottomFadingScrollView
        // Hides the image when the content plus padding is taller than the scroll view.
        if (scrollView.getChildAt(0)?.height != null && scrollView.height < (scrollView.paddingTop + scrollView.getChildAt(0).height + scrollView.paddingBottom)) {
          (target as ImageView).visibility = View.GONE
        }
        // Here removal comes after the overflow check, but the check still runs on the first
        // layout pass only.
        scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
      }
    }
  }
}
