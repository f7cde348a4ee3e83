package com.app.tgtg.model.remote.voucher.request

class AddVoucherRequest
