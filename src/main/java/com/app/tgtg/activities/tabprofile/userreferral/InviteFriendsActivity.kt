package com.app.tgtg.activities.tabprofile.userreferral

import app.activities.BaseActivity
import app.database.AppServices
import app.referral.ReferralHandler

/** The invite friends screen; injected by its base. */
class InviteFriendsActivity : BaseActivity(14) {
    lateinit var appServices: AppServices
    lateinit var referralHandler: ReferralHandler
}
