package com.app.tgtg.model.remote.manufacturer.response

class ManufacturerItemsV2Response
