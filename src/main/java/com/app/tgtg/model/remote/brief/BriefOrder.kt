package com.app.tgtg.model.remote.brief

/** An active order as the orders summary lists it; [orderId] is the stored order's key it is written to. */
data class BriefOrder(val briefStoreInfo: BriefStoreInfo? = null, val briefItemInfo: BriefItemInfo? = null, val orderId: String = "")

/** The store of a [BriefOrder]. */
data class BriefStoreInfo(val storeDisplayName: String? = null)

/** The item of a [BriefOrder]. */
data class BriefItemInfo(val itemId: String? = null)
