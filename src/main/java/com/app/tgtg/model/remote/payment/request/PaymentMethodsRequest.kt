/*
 * Declares PaymentMethodsRequest, a request class with no properties or members.
 */
package com.app.tgtg.model.remote.payment.request

class PaymentMethodsRequest
