package com.app.tgtg.model.remote.voucher

/** A voucher valid in one country. */
data class CountryBasedVoucher(val id: String? = null, val countryIso: String? = null)
