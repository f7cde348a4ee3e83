package extensions

import android.net.Uri
import android.widget.ImageView
import kotlin.math.roundToInt

/** This many dp in pixels of the device's display. */
fun Int.dpToPx(): Int = (this * android.content.res.Resources.getSystem().displayMetrics.density).roundToInt()

/**
 * True for null and for an empty string. A string of spaces gives false.
 */
fun isNullOrEmptyString(value: String?): Boolean = value.isNullOrEmpty()

/** Shows the store's picture at [url] in [view]. */
fun loadRestaurantImage(url: String?, view: ImageView) = view.setImageURI(Uri.parse(url))

/** Shows the logo at [url] in [view], which draws it round. */
fun loadCircularImage(url: String?, view: ImageView) {
    // Clipping to the outline is what makes it round. The shape comes from the view's outline.
    view.clipToOutline = true
    view.setImageURI(Uri.parse(url))
}

/** Runs [action] when the view is tapped. */
fun android.view.View.setOnClickAction(action: () -> Unit) = setOnClickListener { action() }
