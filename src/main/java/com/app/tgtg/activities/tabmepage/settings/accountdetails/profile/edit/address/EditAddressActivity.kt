package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address

import app.activities.BaseActivity
import app.database.AppServices

/** The edit address screen; injected by its base. */
class EditAddressActivity : BaseActivity(0) {
    lateinit var appServices: AppServices
}
