/*
 * The kinds of voucher that an add-voucher result can report.
 */
package com.app.tgtg.model.remote.voucher.response

enum class VoucherType {
    USER_REFERRAL,
}
