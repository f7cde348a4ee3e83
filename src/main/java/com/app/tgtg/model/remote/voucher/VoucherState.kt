package com.app.tgtg.model.remote.voucher

enum class VoucherState {
    ACTIVE,
    PENDING,
}
