/*
 * Declares the enum PaymentState with no constants; Order holds one as paymentState.
 */
package com.app.tgtg.model.remote.order

enum class PaymentState
