/*
 * Handles a single-argument callback in one of three ways, chosen by type. It can launch the
 * rating prompt with an integer rating, open a URL in a web view (or show a toast when that is not
 * possible), or show an item sheet for one status event.
 */
package app.invitation

import android.webkit.URLUtil
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import kotlinx.coroutines.launch
import app.checkout.ItemViewFragment
import app.inject.Navigator.openWebView
import util.Utils.isNetworkAvailable as isOnline
import widgets.StatusEvent

class SurpriseBagCallbacks(
    val activity: SurpriseBagOrderActivity,
    val type: Int,
) : (Any?) -> Unit {

    override fun invoke(p: Any?) {
        when (type) {
            0 -> {
                // Type 0 expects a Number, and toInt truncates it, so 4.7 becomes rating 4.
                val rating = (p as Number).toInt()
                // Launching in the lifecycle scope means the delayed prompt is cancelled if the
                // activity is destroyed first.
                activity.lifecycleScope.launch {
                    ratingPrompt(activity, rating)
                }
            }

            1 -> {
                val url = p as String
                // The web view opens only when the device is online and the string is a valid URL.
                // Otherwise a short toast is shown.
                if (isOnline(activity) && URLUtil.isValidUrl(url)) {
                    openWebView(activity, "allergensCustomUrl", url, 2132018076, true, null)
                } else {
                    Toast.makeText(activity, activity.getString(2132017910), Toast.LENGTH_SHORT).show()
                }
            }

            else -> {
                // Every type other than 0 or 1 ends up here and expects a StatusEvent. Only status
                // 11 shows the fragment, and other statuses do nothing.
                if ((p as StatusEvent).status == 11) {
                    activity.lifecycleScope.launch {
                        ItemViewFragment().show(activity.supportFragmentManager, null)
                    }
                }
            }
        }
    }
}
