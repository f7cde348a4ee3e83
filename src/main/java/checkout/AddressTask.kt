package checkout

import com.app.tgtg.customview.xmlcheckoutaddressfragment.XmlCheckoutAddressFragment

/** A checkout address form's posted step; [kind] 1 closes its country list. */
class AddressTask(val fragment: XmlCheckoutAddressFragment, val kind: Int) : Runnable {
    override fun run() {
        // Every kind, 1 included, closes the country list.
        when (kind) {
            else -> fragment.closeCountryList()
        }
    }
}
