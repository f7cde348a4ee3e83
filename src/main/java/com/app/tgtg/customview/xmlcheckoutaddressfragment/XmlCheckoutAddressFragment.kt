package com.app.tgtg.customview.xmlcheckoutaddressfragment

import address.AddressFieldsFragment

/** The delivery address form of the checkout. */
class XmlCheckoutAddressFragment : AddressFieldsFragment(1)
