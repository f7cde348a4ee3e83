package tasks

import address.AddressFormFragment

/** A fragment's posted step; [kind] 9 closes the address form's country list. */
class FragmentTask(val kind: Int, val fragment: Any) : Runnable {
    override fun run() {
        // Every kind, not only 9, closes the country list.
        when (kind) {
            else -> (fragment as AddressFormFragment).closeCountryList()
        }
    }
}
