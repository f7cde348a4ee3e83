package com.app.tgtg.model.remote.order

class OrderResult
