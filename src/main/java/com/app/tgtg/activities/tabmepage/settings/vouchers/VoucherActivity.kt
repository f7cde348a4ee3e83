package com.app.tgtg.activities.tabmepage.settings.vouchers

import app.activities.BaseActivity
import app.database.AppServices

/** The vouchers screen; injected by its base. */
class VoucherActivity : BaseActivity(5) {
    lateinit var appServices: AppServices
}
