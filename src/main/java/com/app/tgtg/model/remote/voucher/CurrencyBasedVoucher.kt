package com.app.tgtg.model.remote.voucher

/** A voucher of an amount in one currency. */
data class CurrencyBasedVoucher(val id: String? = null, val currency: String? = null)
