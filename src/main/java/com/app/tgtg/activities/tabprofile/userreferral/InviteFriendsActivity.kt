package com.app.tgtg.activities.tabprofile.userreferral

import androidx.activity.viewModels
import app.activities.BaseActivity
import app.database.AppServices
import app.referral.ReferralHandler
import app.referral.ReferralViewModel
import sharing.SharingService

/** The invite friends screen; injected by its base. */
class InviteFriendsActivity : BaseActivity(14) {
    lateinit var appServices: AppServices
    lateinit var referralHandler: ReferralHandler

    val viewModel: ReferralViewModel by viewModels()
    val sharingService = SharingService()
}
