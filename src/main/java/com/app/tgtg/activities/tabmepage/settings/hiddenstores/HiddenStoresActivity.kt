package com.app.tgtg.activities.tabmepage.settings.hiddenstores

import androidx.activity.viewModels
import app.activities.BaseActivity
import app.bucketsettings.BucketSettingsViewModel
import app.database.AppServices

/** The hidden stores screen; injected by its base. */
class HiddenStoresActivity : BaseActivity(2) {
    lateinit var appServices: AppServices

    private val viewModel: BucketSettingsViewModel by viewModels()

    fun hiddenStoresViewModel(): BucketSettingsViewModel = viewModel

    /** Clears the hidden stores the user has unlocked. */
    fun clearHidden() = viewModel.clearHidden()
}
