package com.app.tgtg.model.remote.user.response

class EmailAuthenticateResponse
