package com.app.tgtg.model.remote.store.requests

class StoreRequest
