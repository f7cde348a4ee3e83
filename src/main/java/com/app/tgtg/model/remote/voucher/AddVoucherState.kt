package com.app.tgtg.model.remote.voucher

enum class AddVoucherState {
    OK,
}
