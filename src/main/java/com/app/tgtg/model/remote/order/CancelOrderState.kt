/*
 * Outcomes that cancel and abort responses report: success, already cancelled, or too late.
 */
package com.app.tgtg.model.remote.order

enum class CancelOrderState {
    SUCCESS,
    ALREADY_CANCELLED,
    CANCEL_DEADLINE_EXCEEDED,
}
