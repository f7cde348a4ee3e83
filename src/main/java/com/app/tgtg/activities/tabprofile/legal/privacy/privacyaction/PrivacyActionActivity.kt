package com.app.tgtg.activities.tabprofile.legal.privacy.privacyaction

import app.activities.BaseActivity
import app.database.AppServices

/** The privacy action screen; injected by its base. */
class PrivacyActionActivity : BaseActivity(11) {
    lateinit var appServices: AppServices
}
