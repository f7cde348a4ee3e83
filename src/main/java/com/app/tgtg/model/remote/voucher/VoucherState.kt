package com.app.tgtg.model.remote.voucher

/**
 * BasicVoucher.state holds one of these, or null when none is given.
 */
enum class VoucherState {
    ACTIVE,
    PENDING,
    /** Past its end date: listed with the expired vouchers. */
    EXPIRED,
}
