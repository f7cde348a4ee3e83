package web

import android.app.Activity
import app.inject.Navigator

/** Opens links in the app's web view, in the compiled form (the [defaults] bits leave the text title out). */
object WebLinkOpener {
    fun open(activity: Activity, destination: String, url: String?, title: Int, allowZoom: Boolean, defaults: Int) =
        Navigator.openWebView(activity, destination, url, title, allowZoom, null)
}
