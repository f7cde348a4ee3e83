package orders

import android.view.View

/** Shows and dismisses the main screen's order banner. */
class OrderBannerController {
    fun dismiss(banner: View) {
        // GONE, not INVISIBLE, so the banner frees its layout space.
        banner.visibility = View.GONE
    }
}
