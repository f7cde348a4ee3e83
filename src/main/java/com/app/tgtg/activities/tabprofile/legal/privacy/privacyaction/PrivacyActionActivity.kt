/*
 * Shows one delete button; each tap starts a coroutine that asks the user repository to delete the
 * account, then either finishes with an OK result or shows a short error toast and stays open.
 */
package com.app.tgtg.activities.tabprofile.legal.privacy.privacyaction

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.account.AccountViewModel
import app.activities.BaseActivity
import app.database.AppServices
import com.app.tgtg.R
import databinding.ActivityPrivacyActionBinding
import kotlinx.coroutines.launch

/** The privacy action screen: deletes the account, answering RESULT_OK once it is gone; injected by its base. */
class PrivacyActionActivity : BaseActivity(11) {
    lateinit var appServices: AppServices

    /**
     * Scoped to this activity, so it outlives configuration changes.
     */
    private val viewModel: AccountViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPrivacyActionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.deleteAccountButton.setOnClickListener {
            // The lifecycle scope cancels the request if the activity is destroyed.
            lifecycleScope.launch {
                if (viewModel.userRepository.deleteAccount().isSuccess) {
                    // The result is set before finish so the caller receives RESULT_OK.
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    // On failure the screen stays open, so the user can tap again.
                    Toast.makeText(this@PrivacyActionActivity, R.string.generic_error, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
