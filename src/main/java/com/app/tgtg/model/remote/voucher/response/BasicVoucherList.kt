package com.app.tgtg.model.remote.voucher.response

import com.app.tgtg.model.remote.voucher.BasicVoucher

/** One of the user's voucher lists (active or used) as the server sends it. */
data class BasicVoucherList(val vouchers: List<BasicVoucher>? = null)
