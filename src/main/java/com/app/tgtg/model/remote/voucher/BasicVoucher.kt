package com.app.tgtg.model.remote.voucher

import java.io.Serializable

/**
 * id defaults to "" and is never null; Serializable so it can be put in a Bundle.
 */
data class BasicVoucher(
    val id: String = "",
    val state: VoucherState? = null,
    val storeVoucherFilterType: VoucherFilterType? = null,
    /** The voucher's title as the lists and the details show it. */
    val name: String? = null,
) : Serializable
