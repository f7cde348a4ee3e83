package androidx.core.app

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity

/**
 * The result callbacks of the screens' activity-result launchers under their shortened name;
 * [kind] selects the screen and what its result does.
 */
class h_2<O>(private val kind: Int, private val target: Any) : ActivityResultCallback<O> {
    override fun onActivityResult(result: O) {
        // Unknown kinds ignore the result. For kind 14, any result code but RESULT_OK, such as a
        // cancel, keeps the user on account details.
        when (kind) {
            // The notification explanation: the answer to the permission request.
            12 -> (target as NotificationExplanationFragment).explanationViewModel.onPermissionResult(result as Boolean)
            // Account details: the account was deleted, so the session is over and login starts
            // afresh, as after a log-out.
            14 -> if ((result as ActivityResult).resultCode == Activity.RESULT_OK) {
                val activity = target as AccountDetailsActivity
                val intent = Intent(activity, LoginActivity::class.java)
                // NEW_TASK with CLEAR_TASK empties the task, so back from login cannot return to
                // the deleted account's screens.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("unauthorized", false)
                intent.putExtra("deleted", true)
                intent.putExtra("fromLogout", true)
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }
}
