package com.app.tgtg.activities.tabmepage.settings.hiddenstores

import app.activities.BaseActivity
import app.database.AppServices

/** The hidden stores screen; injected by its base. */
class HiddenStoresActivity : BaseActivity(2) {
    lateinit var appServices: AppServices
}
