package com.app.tgtg.activities.tabmepage.settings.hiddenstores

import androidx.activity.viewModels
import app.activities.BaseActivity
import app.bucketsettings.BucketSettingsViewModel
import app.database.AppServices

/** The hidden stores screen; injected by its base. */
class HiddenStoresActivity : BaseActivity(2) {
    /**
     * Set by injection from the base class before use; reading it earlier throws.
     */
    lateinit var appServices: AppServices

    val viewModel: BucketSettingsViewModel by viewModels()

    /**
     * Returns the same instance as viewModel, as does getHiddenStoresViewModel().
     */
    fun hiddenStoresViewModel(): BucketSettingsViewModel = viewModel

    /** Clears the hidden stores the user has unlocked. */
    fun clearHidden() = viewModel.clearHidden()

    /**
     * Assigned in onCreate; any access before that throws.
     */
    lateinit var binding: databinding.ActivityHiddenStoresBinding

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before the observers below, since they touch loadingView.
        binding = databinding.ActivityHiddenStoresBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A reload's loading view shows until the server has answered.
        viewModel.refreshing.observe(this) { if (!it) binding.loadingView.visibility = android.view.View.GONE }
        // The submit tap goes to ViewActionHandler with kind 16, this activity and the binding.
        binding.submitButton.setOnClickListener { app.ui.handlers.ViewActionHandler(16, this, binding).invoke(it) }
        // A null value means no unlock answer yet; any answer hides the loading view.
        viewModel.codeUnlocked.observe(this) { unlocked ->
            if (unlocked != null) binding.loadingView.visibility = android.view.View.GONE
        }
    }

    /** Tells the user a code is needed. */
    fun showEmptyCodeError() {
        binding.codeInput.error = getString(com.app.tgtg.R.string.s18_empty_code)
    }

    /** The hidden stores' list. */
    val adapter = HiddenStoresAdapter()

    fun getHiddenStoresViewModel(): BucketSettingsViewModel = viewModel
}
