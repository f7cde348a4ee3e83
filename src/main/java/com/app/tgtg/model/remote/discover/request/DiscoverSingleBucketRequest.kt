package com.app.tgtg.model.remote.discover.request

class DiscoverSingleBucketRequest
