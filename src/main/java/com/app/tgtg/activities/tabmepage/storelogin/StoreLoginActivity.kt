package com.app.tgtg.activities.tabmepage.storelogin

import app.activities.BaseActivity
import app.database.AppServices

/** The store login screen; injected by its base. */
class StoreLoginActivity : BaseActivity(6) {
    lateinit var appServices: AppServices
}
