package com.app.tgtg.model.remote.item

class Address
