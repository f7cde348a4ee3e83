/*
 * A store in a voucher's whitelist or blacklist, identified only by its name.
 */
package com.app.tgtg.model.remote.voucher

data class FilteredStore(
    val name: String? = null,
)
