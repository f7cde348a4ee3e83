package app.referral

import android.app.Activity

/** The invite-friends screen's referral handling, made around its activity. */
class ReferralHandler(val activity: Activity)
