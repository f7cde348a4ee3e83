package com.app.tgtg.activities.tabprofile.legal

import app.activities.BaseActivity
import app.database.AppServices

/** The legal screen; injected by its base. */
class LegalActivity : BaseActivity(10) {
    lateinit var appServices: AppServices
}
