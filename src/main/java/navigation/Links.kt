package navigation

import android.app.Activity
import app.inject.Navigator

/** Opens [latitude], [longitude] in a maps app. */
fun openMaps(activity: Activity, latitude: Double, longitude: Double) = Navigator.openMap(activity, latitude, longitude)

/** Opens [url] in the app's web view under [destination], titled [title] or [text]. */
fun openWebView(activity: Activity, destination: String, url: String?, title: Int?, allowZoom: Boolean, text: String?) =
    Navigator.openWebView(activity, destination, url, title, allowZoom, text)

/** Opens a store's [url] in the browser. */
fun openWebsite(activity: Activity, url: String?) = Navigator.openUrl(activity, url)
