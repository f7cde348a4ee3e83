/*
 * Result of adding a voucher: its state of OK or INVALID_CODE, its VoucherType, and the voucher
 * itself. Each field is nullable.
 */
package com.app.tgtg.model.remote.voucher.response

import com.app.tgtg.model.remote.voucher.AddVoucherState
import com.app.tgtg.model.remote.voucher.BasicVoucher

data class AddNewVoucherResponse(
    val state: AddVoucherState? = null,
    val type: VoucherType? = null,
    val voucher: BasicVoucher? = null,
)
