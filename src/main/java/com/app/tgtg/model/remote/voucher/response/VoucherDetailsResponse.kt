/*
 * Declares VoucherDetailsResponse, a voucher class with no properties or members.
 */
package com.app.tgtg.model.remote.voucher.response

class VoucherDetailsResponse
