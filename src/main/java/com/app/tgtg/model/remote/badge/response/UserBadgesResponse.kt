package com.app.tgtg.model.remote.badge.response

class UserBadgesResponse
