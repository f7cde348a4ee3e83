/*
 * The states a single payment can report, held in the state field of Payments.
 */
package com.app.tgtg.model.remote.order

enum class PaymentStatus {
    AUTHORIZED,
    CAPTURED,
    FAILED,
    ABORTED,
    USER_ABORTED,
}
