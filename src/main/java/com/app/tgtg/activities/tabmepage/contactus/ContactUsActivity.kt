package com.app.tgtg.activities.tabmepage.contactus

import android.os.Bundle
import androidx.activity.viewModels
import app.obnedor.injection.ActivityInjector
import app.support.SupportViewModel
import databinding.ActivityContactUsBinding

/** The contact us screen; injected by its base. */
class ContactUsActivity : ActivityInjector(25) {
    val viewModel: SupportViewModel by viewModels()

    lateinit var binding: ActivityContactUsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun getContactUsViewModel(): SupportViewModel = viewModel

    /** Lets the user add another attachment or not. */
    fun setAddAttachmentEnabled(enabled: Boolean) {
        binding.addAttachmentButton.isEnabled = enabled
    }

    /** Shows the contact screen is loading. */
    fun showLoading() {
        binding.addAttachmentButton.isEnabled = false
    }
}
