/*
 * Declares DeleteCardResponse, a payment class with no properties or members.
 */
package com.app.tgtg.model.remote.payment.response

class DeleteCardResponse
