/*
 * The kinds of payment a PaymentMethods entry can have; they are parcelled by constant name.
 */
package com.app.tgtg.model.remote.payment

enum class PaymentType {
    CREDITCARD,
    GOOGLEPAY,
    SATISPAY,
    FAKE_DOOR,
}
