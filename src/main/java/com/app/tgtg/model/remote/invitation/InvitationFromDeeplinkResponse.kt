package com.app.tgtg.model.remote.invitation

class InvitationFromDeeplinkResponse
