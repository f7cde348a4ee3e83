package com.app.tgtg.model.remote.store.requests

import com.app.tgtg.model.remote.item.LatLngInfo

/** Asks for a store as [userId] sees it, from [origin] when the device's location is known. */
class StoreRequest(
    val userId: String? = null,
    val origin: LatLngInfo? = null,
)
