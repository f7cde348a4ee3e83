package com.app.tgtg.model.remote.discover.response

class DiscoverAllBucketsResponse
