package com.app.tgtg.model.remote.profile.response

class ProfilePageResponse
