package com.app.tgtg.model.remote.voucher

/**
 * AddNewVoucherResponse.state holds one of these, or null when the response gives none.
 */
enum class AddVoucherState {
    OK,
    /** No voucher can be added under the code sent. */
    INVALID_CODE,
}
