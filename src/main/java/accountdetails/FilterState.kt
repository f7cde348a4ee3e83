package accountdetails

import android.content.Intent
import android.widget.Toast
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity
import com.app.tgtg.activities.tabprofile.legal.privacy.privacyaction.PrivacyActionActivity
import editdata.AccountDetailType

/**
 * The account details screen's row actions and event handling; [kind] selects which: 0-5 open the
 * editor on gender, dietary preferences, name, email, phone number or country, 6 starts deleting
 * the account, and 7 reports a failed profile update.
 */
class FilterState(private val activity: AccountDetailsActivity, private val kind: Int) : (Any?) -> Unit {
    /**
     * value is read only by kind 7; the row actions ignore it.
     */
    override fun invoke(value: Any?) {
        // Kinds outside 0-7 do nothing.
        when (kind) {
            0 -> AccountDetailsActivity.openEditData(activity, AccountDetailType.GENDER)
            1 -> AccountDetailsActivity.openEditData(activity, AccountDetailType.DIETARY)
            2 -> AccountDetailsActivity.openEditData(activity, AccountDetailType.NAME)
            3 -> AccountDetailsActivity.openEditData(activity, AccountDetailType.EMAIL)
            4 -> AccountDetailsActivity.openEditData(activity, AccountDetailType.PHONE)
            5 -> AccountDetailsActivity.openEditData(activity, AccountDetailType.COUNTRY)
            // The privacy action screen deletes the account; its result comes back to the
            // screen's launcher.
            6 -> activity.activityResultLauncher.launch(Intent(activity, PrivacyActionActivity::class.java))
            // A null value shows nothing. Any non-null value shows the same fixed message,
            // whatever it holds.
            7 -> if (value != null) Toast.makeText(activity, 2132017910, Toast.LENGTH_SHORT).show()
        }
    }
}
