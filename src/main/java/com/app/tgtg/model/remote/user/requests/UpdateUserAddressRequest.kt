/*
 * Request body that wraps the one UserAddress to store, which may be null.
 */
package com.app.tgtg.model.remote.user.requests

data class UpdateUserAddressRequest(
    val address: UserAddress? = null,
)
