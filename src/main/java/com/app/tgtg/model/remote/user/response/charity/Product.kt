/*
 * A named product with an optional logo and a quantity that is zero by default.
 */
package com.app.tgtg.model.remote.user.response.charity

data class Product(
    val name: String = "",
    val logo: String? = null,
    val quantity: Int = 0,
)
