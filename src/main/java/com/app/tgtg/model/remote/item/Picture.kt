/*
 * Holds a picture's current URL and id, Serializable, both nullable.
 */
package com.app.tgtg.model.remote.item

import java.io.Serializable

data class Picture(
    val currentUrl: String? = null,
    val pictureId: String? = null,
) : Serializable
