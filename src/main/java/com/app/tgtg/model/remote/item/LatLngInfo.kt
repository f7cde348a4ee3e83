package com.app.tgtg.model.remote.item

class LatLngInfo
