package com.app.tgtg.model.remote.support.request

class ConsumerSupportRequest
