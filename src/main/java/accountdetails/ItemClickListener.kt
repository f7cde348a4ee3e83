package accountdetails

import addresses.AddressType
import android.app.DatePickerDialog
import android.view.View
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity
import java.time.LocalDate

/**
 * The account details screen's click listeners; [kind] selects which: 0 picks the date of birth,
 * 1 goes back, 2-4 open the home, work or other address.
 */
class ItemClickListener(private val activity: AccountDetailsActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // The picker starts on the stored date of birth, or on today when there is none.
            0 -> {
                // An unparsable stored date falls back to today instead of throwing.
                val current = activity.viewModel.userManager.editableProfile().birthDate
                    ?.let { runCatching { LocalDate.parse(it) }.getOrNull() } ?: LocalDate.now()
                // The picker counts months 0-11 while LocalDate counts 1-12. That is why -1 is
                // applied here and +1 in the callback: March is month 2 to the picker.
                DatePickerDialog(
                    activity,
                    { _, year, month, day -> activity.updateBirthDate(LocalDate.of(year, month + 1, day).toString(), null) },
                    current.year,
                    current.monthValue - 1,
                    current.dayOfMonth,
                ).show()
            }
            1 -> activity.onBackPressedDispatcher.onBackPressed()
            2 -> activity.openEditAddress(AddressType.HOME)
            3 -> activity.openEditAddress(AddressType.WORK)
            4 -> activity.openEditAddress(AddressType.OTHER)
        }
    }
}
