package com.app.tgtg.model.remote.brief

/** An active order as the orders summary lists it. */
data class BriefOrder(val briefStoreInfo: BriefStoreInfo? = null, val briefItemInfo: BriefItemInfo? = null)

/** The store of a [BriefOrder]. */
data class BriefStoreInfo(val storeDisplayName: String? = null)

/** The item of a [BriefOrder]. */
data class BriefItemInfo(val itemId: String? = null)
