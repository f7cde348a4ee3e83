package com.app.tgtg.model.remote.manufacturer.request

class ManufacturerItemsV2Request
