package com.app.tgtg.customview.xmlcheckoutaddressfragment

import address.AddressFieldsFragment
import androidx.fragment.app.activityViewModels

/** The delivery address form of the checkout. */
class XmlCheckoutAddressFragment : AddressFieldsFragment(1)
 {
    /** The address picked for the delivery; null until one is. */
    var selectedAddress: com.app.tgtg.model.remote.user.requests.UserAddress? = null

    /**
     * Shared with the host activity and its other fragments. It can be read only once the fragment
     * is attached.
     */
    private val checkoutModel: app.payment.CheckoutViewModel by activityViewModels()

    fun getCheckoutViewModel(): app.payment.CheckoutViewModel = checkoutModel
}
