package com.app.tgtg.model.remote.payment

/** The payload Satispay's next payment step comes with. */
class SatispayPayload
