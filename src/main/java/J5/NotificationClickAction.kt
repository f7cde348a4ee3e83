package J5

import android.Manifest
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import f4.ExplanationHost

/** The notification explanation's buttons: [kind] 0 asks for the permission to notify, 1 postpones. */
class NotificationClickAction(private val fragment: NotificationExplanationFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Other kinds do nothing.
        when (kind) {
            0 -> fragment.resultLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            // Postponing answers false directly. If the activity is not an ExplanationHost, the
            // tap does nothing.
            1 -> (fragment.requireActivity() as? ExplanationHost)?.onExplanationAnswered(false)
        }
    }
}
