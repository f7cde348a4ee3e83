package com.app.tgtg.model.remote.payment

class Price
