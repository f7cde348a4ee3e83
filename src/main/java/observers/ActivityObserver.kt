package observers

import addresses.AddressType
import androidx.lifecycle.Observer
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity
import com.app.tgtg.model.remote.UserData

/** Observers of the screens' view-model data; [kind] selects the screen and what it shows (6: account details' profile). */
class ActivityObserver(private val kind: Int, private val activity: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Kinds other than 6 do nothing.
        when (kind) {
            // The profile fills the account details rows; each address row shows the user's
            // address of its type.
            6 -> with((activity as AccountDetailsActivity).binding) {
                // A null profile leaves the rows as they were. A value of another type throws.
                val profile = value as UserData? ?: return
                miName.setValue(profile.name)
                miEmail.setValue(profile.email)
                // Null and empty parts are dropped. With "+45" and "12345678" it shows "+45
                // 12345678"; with no code, just the number.
                miPhoneNumber.setValue(
                    listOfNotNull(profile.phoneCountryCode, profile.phoneNumber).filter { it.isNotEmpty() }.joinToString(" ")
                )
                miCountry.setValue(profile.countryIso)
                miBirthday.setValue(profile.birthDate)
                // Gender and dietary show their string resource, or null when unset.
                miGender.setValue(profile.gender?.let { root.context.getString(it.res) })
                miDietary.setValue(profile.dietary?.let { root.context.getString(it.res) })
                // Null entries in the address list are ignored.
                val addresses = profile.userAddresses.orEmpty().filterNotNull()
                // Only the first address of each type is shown. Null parts are skipped and empty
                // ones kept, e.g. "Main St 1, 1000, Town".
                fun addressOf(type: AddressType) = addresses.firstOrNull { it.userAddressType == type }
                    ?.let { listOfNotNull(it.address1, it.postalCode, it.city).joinToString(", ") }
                miHomeAddress.setValue(addressOf(AddressType.HOME))
                miWorkAddress.setValue(addressOf(AddressType.WORK))
                miOtherAddress.setValue(addressOf(AddressType.OTHER))
            }
        }
    }
}
