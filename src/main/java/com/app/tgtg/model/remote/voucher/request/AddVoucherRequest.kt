package com.app.tgtg.model.remote.voucher.request

/** The body of an add-voucher call: the code the user entered. */
data class AddVoucherRequest(val code: String)
