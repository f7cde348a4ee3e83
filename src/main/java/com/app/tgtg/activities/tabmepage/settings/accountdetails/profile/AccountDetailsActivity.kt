package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile

import app.account.AccountViewModel as AccountDetailsViewModel
import accountdetails.FilterState
import accountdetails.ItemClickListener
import accountdetails.UpdateBirthDateCallback

import adapters.FunctionObserver

import addresses.AddressType

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.J_2
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.h_2
import androidx.lifecycle.viewModelScope

import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity

import databinding.ActivityAccountDetailsBinding

import editdata.AccountDetailType

import extensions.applyStatusBarColor
import extensions.setClickListener

import app.obnedor.injection.ActivityInjector

import kotlinx.coroutines.launch

import observers.ActivityObserver

import app.ui.util.ComposeUiUtils.makeCustomTransitionBundle

class AccountDetailsActivity : ActivityInjector(28) {

    /**
     * openEditData is static so code outside an instance can open EditDataActivity; the chosen
     * AccountDetailType travels in the "DATA" extra, and the same transition bundle as
     * openEditAddress is passed to startActivity.
     */
    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun openEditData(
            activity: AccountDetailsActivity,
            type: AccountDetailType,
        ) {
            val intent = Intent(activity, EditDataActivity::class.java).apply {
                putExtra("DATA", type)
            }
            val options = makeCustomTransitionBundle(activity, 2130772026, 2130772032)
            activity.startActivity(intent, options)
        }
    }

    /**
     * The view model is created lazily on first access and is scoped to this activity, so it
     * survives configuration changes while the activity is recreated.
     */
    val viewModel: AccountDetailsViewModel by viewModels()

    val cleanup = J_2(29, this)

    /**
     * Registering in a field initializer satisfies the rule that registerForActivityResult runs
     * before the activity reaches STARTED; calling it later, for example from a click, would
     * throw.
     */
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), h_2(14, this))

    /**
     * Assigned at the start of onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityAccountDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAccountDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both observers use this activity as lifecycle owner, so they receive updates only while
        // it is started and are removed on destroy.
        viewModel.profileData().observe(this, ActivityObserver(6, this))
        viewModel.events.observe(this, FunctionObserver(24, FilterState(this, 7)))

        binding.toolbar.cTitle.setText(getString(2132018298))

        // Business accounts never see the delete-account row; the row stays visible for every
        // other user.
        binding.miDeleteAccount.visibility =
            if (viewModel.userManager.currentUser().isBusiness) View.GONE else View.VISIBLE
        binding.miName.setClickListener(FilterState(this, 2))
        binding.miEmail.setClickListener(FilterState(this, 3))
        binding.miPhoneNumber.setClickListener(FilterState(this, 4))
        binding.miCountry.setClickListener(FilterState(this, 5))

        // The birthday, toolbar image and address rows use the platform setOnClickListener, while
        // the other rows go through the setClickListener extension.
        binding.miBirthday.setOnClickListener(ItemClickListener(this, 0))
        binding.toolbar.cImage.setOnClickListener(ItemClickListener(this, 1))
        binding.miDeleteAccount.setClickListener(FilterState(this, 6))

        binding.miHomeAddress.setOnClickListener(ItemClickListener(this, 2))
        binding.miWorkAddress.setOnClickListener(ItemClickListener(this, 3))
        binding.miOtherAddress.setOnClickListener(ItemClickListener(this, 4))

        binding.miGender.setClickListener(FilterState(this, 0))
        binding.miDietary.setClickListener(FilterState(this, 1))

        window.applyStatusBarColor(this, 2131100518, true)
        // onViewsReady runs only after every listener and the status bar colour are set.
        onViewsReady()
    }

    override fun onResume() {
        super.onResume()
        // The email row shows a breadcrumb when the current user must verify the email or has a
        // pending email change; this runs on every resume, so the flag is rechecked when an edit
        // screen closes.
        binding.miEmail.setEmailBreadcrumb(
            viewModel.userManager.currentUser().shouldVerifyEmail ||
                    viewModel.userManager.currentUser().hasActiveEmailChangeRequest
        )
    }

    override fun onStart() {
        super.onStart()
        // Each start pushes the user manager's editable profile into the LiveData, so the profile
        // observer redraws with edits made on other screens.
        viewModel.profileData().value = viewModel.userManager.editableProfile()
    }

    override fun onDestroy() {
        // cleanup.b() runs before super.onDestroy, while the activity is still valid.
        cleanup.b()
        super.onDestroy()
    }

    fun openEditAddress(addressType: AddressType?) {
        val intent = Intent(this, EditAddressActivity::class.java).apply {
            putExtra("ADDRESS_TYPE", addressType)
        }
        val options = makeCustomTransitionBundle(this, 2130772026, 2130772032)
        startActivity(intent, options)
    }

    fun updateBirthDate(newBirthDate: String, clearDate: Boolean?) {
        // The old birth date is read before the next line overwrites it, so the callback gets the
        // earlier value and not the new one.
        val previousBirthDate = viewModel.userManager.editableProfile().birthDate
        viewModel.userManager.editableProfile().birthDate = newBirthDate
        viewModel.userManager.editableProfile().clearDateOfBirth = clearDate
        val callback = UpdateBirthDateCallback(0, viewModel, previousBirthDate)
        // updateProfile runs in viewModelScope, so the request is bound to the view model's
        // lifetime and not to this activity.
        viewModel.viewModelScope.launch {
            viewModel.updateProfile(callback)
        }
        viewModel.userManager.editableProfile().clearDateOfBirth = null
    }
}
