/*
 * Carries the store information of the order an invitation refers to.
 */
package com.app.tgtg.model.remote.invitation

import com.app.tgtg.model.remote.item.StoreInformation

data class OrderDataForInvitation(
    val storeInfo: StoreInformation? = null,
)
