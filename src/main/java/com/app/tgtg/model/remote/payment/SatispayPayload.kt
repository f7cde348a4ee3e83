package com.app.tgtg.model.remote.payment

import java.io.Serializable

/** What the backend hands over for a payment made in the Satispay app. */
class SatispayPayload : Serializable
