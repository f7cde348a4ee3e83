package com.app.tgtg.model.remote.payment

/** A saved card: its [paymentProvider] and the provider's [cardIdentifier]. */
data class SavedPaymentMethod(val paymentProvider: SavedCardProvider, val cardIdentifier: String?)

/** The providers a card can be saved with. */
enum class SavedCardProvider { ADYEN, STRIPE }
