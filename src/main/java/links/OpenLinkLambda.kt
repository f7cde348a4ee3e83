package links

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a link in the app that handles it. */
class OpenLinkLambda(@JvmField val context: Context, @JvmField val tag: Int) : Function1<String, Unit> {
    override fun invoke(url: String) {
        // NEW_TASK lets a non-activity context start the activity; without it startActivity
        // throws.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
