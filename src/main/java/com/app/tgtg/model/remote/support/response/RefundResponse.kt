/*
 * Declares RefundResponse, a support class with no properties or members.
 */
package com.app.tgtg.model.remote.support.response

class RefundResponse
