/*
 * The two states a saved card can have; PaymentMethods parcels its status by name.
 */
package com.app.tgtg.model.remote.payment

enum class CardStatus {
    ACTIVE,
    EXPIRED,
}
