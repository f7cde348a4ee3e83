package com.app.tgtg.activities.tabprofile.userreferral

import android.os.Bundle
import android.widget.Button
import androidx.activity.viewModels
import app.activities.BaseActivity
import app.database.AppServices
import app.referral.ReferralHandler
import app.referral.ReferralViewModel
import app.ui.handlers.ViewActionHandler
import com.app.tgtg.R
import links.ReferralLink
import sharing.SharingService

/** The invite friends screen; injected by its base. */
class InviteFriendsActivity : BaseActivity(14) {
    /**
     * Set by the base's injection; reading either field before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appServices: AppServices
    lateinit var referralHandler: ReferralHandler

    /**
     * Scoped to this activity, so the view model outlives configuration changes.
     */
    val viewModel: ReferralViewModel by viewModels()
    val sharingService = SharingService()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The share button sends the user's invite through the shared handler (action 23). The link is on the app's
        // share host and carries the invite code (the path is this screen's choice; the code names no link form).
        setContentView(Button(this).apply {
            id = R.id.t18_invite_share
            setText(R.string.s18_invite_title)
            setOnClickListener {
                // Built on each tap, so the invite code is read at that moment.
                val link = ReferralLink("https://share.app.example/invite/" + viewModel.getInviteCode(this@InviteFriendsActivity))
                // A user with no name passes an empty string.
                ViewActionHandler(23, this@InviteFriendsActivity, viewModel.userRepository.getUser().name.orEmpty()).invoke(link)
            }
        })
    }
}
