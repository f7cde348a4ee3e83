package itemdetails

import android.app.Activity
import android.app.Dialog
import app.analytics.AnalyticsLogger
import app.obnedor.dispatch.LambdaDispatcher

/**
 * The dialog shown while a third-party payment of order [orderId] runs in another app, over [activity]; its cancel
 * button gives the payment up.
 */
class ThirdPartyPaymentDialog(val activity: Activity, val eventTrackingManager: AnalyticsLogger, val orderId: String?) {
    var dialog: Dialog? = null

    fun show() {
        val shown = androidx.appcompat.app.AlertDialog.Builder(activity)
            .setNegativeButton(android.R.string.cancel) { _, _ -> LambdaDispatcher(22, this, orderId).invoke() }
            .create()
        // Kept so the dialog can be closed later. Each show replaces the previous reference.
        dialog = shown
        // Stored before showing, so dialog is set by the time it is visible.
        shown.show()
    }
}
