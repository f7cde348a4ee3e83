/*
 * Whether a voucher's store list includes or excludes those stores; BasicVoucher holds one.
 */
package com.app.tgtg.model.remote.voucher

enum class VoucherFilterType {
    WHITELIST,
    BLACKLIST,
}
