package app.ui.items

import android.content.Context
import android.text.style.ClickableSpan
import android.view.View
import app.discover.bucketviews.MessengerActions
import app.discover.bucketviews.UnifiedMessengerV2

/** The quantity-link row's link span: drawn as a link, and a tap on it publishes the discover call to action. */
class DiscoverLinkSpan(val context: Context) : ClickableSpan() {
    /**
     * Publishes on the shared messenger instance; whichever subscriber handles that action reacts.
     */
    override fun onClick(widget: View) {
        UnifiedMessengerV2.getInstance().publish(MessengerActions.DISCOVERY_OPEN_CALL_TO_ACTION)
    }
}
