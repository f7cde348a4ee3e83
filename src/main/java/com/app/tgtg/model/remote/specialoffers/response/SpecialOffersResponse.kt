package com.app.tgtg.model.remote.specialoffers.response

class SpecialOffersResponse
