/*
 * Mutable input model pairing a country code with a local phone number, both starting empty.
 */
package com.adyen.checkout.mbway.internal.ui.model

import com.adyen.checkout.components.core.internal.ui.model.InputData

data class MBWayInputData(
    var countryCode: String = "",
    var localPhoneNumber: String = ""
) : InputData
