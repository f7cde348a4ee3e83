package com.app.tgtg.model.remote.user.response.charity

class CharityHomeResponse
