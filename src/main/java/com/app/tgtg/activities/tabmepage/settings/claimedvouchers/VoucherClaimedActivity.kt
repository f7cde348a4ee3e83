package com.app.tgtg.activities.tabmepage.settings.claimedvouchers

import app.activities.BaseActivity
import app.database.AppServices

/** The claimed voucher screen; injected by its base. */
class VoucherClaimedActivity : BaseActivity(1) {
    lateinit var appServices: AppServices
}
