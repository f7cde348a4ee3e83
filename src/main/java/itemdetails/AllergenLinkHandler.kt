package itemdetails

import android.app.Activity
import android.text.style.URLSpan
import app.obnedor.dispatch.LambdaDispatcher

/** Opens the allergen text's links in the app's web view while [activity] is there. */
class AllergenLinkHandler(var activity: Activity?) {
    fun onLinkClicked(span: URLSpan) {
        // Each click builds a new dispatcher around this handler and the span, and runs it at
        // once.
        LambdaDispatcher(21, this, span).invoke()
    }
}
