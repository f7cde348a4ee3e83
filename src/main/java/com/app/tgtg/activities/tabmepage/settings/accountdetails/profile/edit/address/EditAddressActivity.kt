package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address

import address.EditAddressViewModel
import androidx.activity.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.activities.BaseActivity
import app.data.UserRepository
import app.database.AppServices
import app.inject.ActivityComponentImpl

/** The edit address screen; injected by its base. */
class EditAddressActivity : BaseActivity(0) {
    /**
     * Set by injection from the base class before use; as a lateinit property, reading it before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var appServices: AppServices

    /** The address type edited (extra `ADDRESS_TYPE`) and the user's addresses, on the app's user repository. */
    val viewModel: EditAddressViewModel by viewModels {
        viewModelFactory {
            initializer {
                // Runs only when the view model is first created, so the activity's component must
                // be ready by the first read of viewModel.
                val userRepository = (generatedComponent() as ActivityComponentImpl).appProviders.userRepository.get() as UserRepository
                // createSavedStateHandle() seeds the handle with the intent's extras, which is how
                // ADDRESS_TYPE reaches the view model.
                EditAddressViewModel(createSavedStateHandle(), userRepository)
            }
        }
    }
}
