/*
 * Declares a request type that has no properties or members.
 */
package com.app.tgtg.model.remote.invitation.requests

class FulfillmentRequest
