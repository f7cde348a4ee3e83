/*
 * The stores a voucher is limited to or excluded from; each list is nullable.
 */
package com.app.tgtg.model.remote.voucher.response

import com.app.tgtg.model.remote.voucher.FilteredStore

data class VoucherFilterResponse(
    val whitelist: List<FilteredStore>? = null,
    val blacklist: List<FilteredStore>? = null,
)
