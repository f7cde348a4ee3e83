/*
 * Holds a brand's name and logo picture, each null when absent.
 */
package com.app.tgtg.model.remote.item

data class Brand(
    val brandName: String? = null,
    val brandLogo: Picture? = null,
)
