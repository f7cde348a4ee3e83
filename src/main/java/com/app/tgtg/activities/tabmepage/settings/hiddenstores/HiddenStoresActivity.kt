package com.app.tgtg.activities.tabmepage.settings.hiddenstores

import androidx.activity.viewModels
import app.activities.BaseActivity
import app.bucketsettings.BucketSettingsViewModel
import app.database.AppServices

/** The hidden stores screen; injected by its base. */
class HiddenStoresActivity : BaseActivity(2) {
    lateinit var appServices: AppServices

    val viewModel: BucketSettingsViewModel by viewModels()

    fun hiddenStoresViewModel(): BucketSettingsViewModel = viewModel

    /** Clears the hidden stores the user has unlocked. */
    fun clearHidden() = viewModel.clearHidden()

    lateinit var binding: databinding.ActivityHiddenStoresBinding

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        binding = databinding.ActivityHiddenStoresBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A reload's loading view shows until the server has answered.
        viewModel.refreshing.observe(this) { if (!it) binding.loadingView.visibility = android.view.View.GONE }
    }
}
