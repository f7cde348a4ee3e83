/*
 * Edits one profile field, chosen by the AccountDetailType in the "DATA" extra, against
 * AccountViewModel. onCreate stores the type and the profile's starting values in the view model,
 * then wires the input for that type. Phone and free text use dataInput, gender and dietary use a
 * radio group, and email uses the view model's email events and state. Clicks and LiveData updates
 * go to EditDataListener, with an index choosing its action. The public methods below close the
 * screen, fill and verify the email, and show or hide the verify layout.
 */
package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit

import adapters.FunctionObserver
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import app.account.AccountViewModel
import app.obnedor.injection.ActivityInjector
import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import com.app.tgtg.model.remote.user.requests.UserGender
import databinding.ActivityEditDataBinding
import editdata.AccountDetailType
import extensions.setClickListener
import f6.EditDataListener
import h6.EmailAction
import h6.EmailEvent
import loading.LoadingController

/** The edit data screen: changes the one profile field the "DATA" extra names; injected by its base. */
class EditDataActivity : ActivityInjector(29) {

    val viewModel: AccountViewModel by viewModels()

    lateinit var binding: ActivityEditDataBinding

    var loadingController: LoadingController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditDataBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra gives a null type, which falls to the else branch; since null is not
        // NAME, the screen then edits countryIso.
        @Suppress("DEPRECATION")
        val type = intent.getSerializableExtra("DATA") as AccountDetailType?
        viewModel.editType = type
        // The starting phone, gender and dietary values are kept in the view model so later edits
        // can be compared against them.
        val profile = viewModel.userRepository.profile()
        viewModel.phoneInitial = profile.phoneNumber.orEmpty()
        viewModel.genderInitial = profile.gender
        viewModel.dietaryInitial = profile.dietary

        // The country code input shows only for PHONE and is hidden for every other type.
        binding.countryCodeInput.visibility = if (type == AccountDetailType.PHONE) View.VISIBLE else View.GONE
        when (type) {
            AccountDetailType.PHONE -> {
                binding.countryCodeInput.setText(profile.phoneCountryCode)
                binding.dataInput.setText(profile.phoneNumber)
                viewModel.phoneCountryCode = profile.phoneCountryCode
                // Each edit of the number is pushed into viewModel.phone, which the observer just
                // below reacts to; the country code is written straight to the view model.
                binding.dataInput.doAfterTextChanged { viewModel.phone.value = it.toString() }
                binding.countryCodeInput.doAfterTextChanged { viewModel.phoneCountryCode = it.toString() }
                viewModel.phone.observe(this, FunctionObserver(15, EditDataListener(this, 15)))
                binding.clearButton.setClickListener(EditDataListener(this, 3))
            }
            AccountDetailType.GENDER -> {
                // Options are the enum names, turned back with valueOf on a pick. The current
                // value starts checked by name; a null gender checks none.
                addOptions(UserGender.values().map { it.name }, profile.gender?.name) {
                    viewModel.gender.value = UserGender.valueOf(it)
                }
                viewModel.gender.observe(this, FunctionObserver(1, EditDataListener(this, 1)))
                binding.clearButton.setClickListener(EditDataListener(this, 7))
            }
            AccountDetailType.DIETARY -> {
                // Same as gender, for DietaryPreferences; a null dietary leaves every option
                // unchecked.
                addOptions(DietaryPreferences.values().map { it.name }, profile.dietary?.name) {
                    viewModel.dietary.value = DietaryPreferences.valueOf(it)
                }
                viewModel.dietary.observe(this, FunctionObserver(0, EditDataListener(this, 0)))
                binding.clearButton.setClickListener(EditDataListener(this, 8))
            }
            AccountDetailType.EMAIL -> {
                viewModel.emailEvents.observe(this, FunctionObserver(9, EditDataListener(this, 9)))
                viewModel.emailState.observe(this, FunctionObserver(10, EditDataListener(this, 10)))
                binding.cancelEmailBtn.setClickListener(EditDataListener(this, 6))
                // For email, the save button is visible from the start; for free text it appears
                // only after a change.
                binding.saveRow.button.visibility = View.VISIBLE
                viewModel.handleEvent(EmailEvent.ON_CREATE_ACTIVITY)
            }
            else -> {
                // NAME edits the name; any other type reaching this branch, null included, edits
                // countryIso.
                viewModel.textInitial = if (type == AccountDetailType.NAME) profile.name else profile.countryIso
                binding.dataInput.setText(viewModel.textInitial)
                binding.dataInput.doAfterTextChanged { viewModel.text.value = it.toString() }
                // Save shows once the text differs from the value the screen opened on.
                viewModel.text.observe(this) { binding.saveRow.button.visibility = if (it != viewModel.textInitial.orEmpty()) View.VISIBLE else View.GONE }
            }
        }

        binding.closeButton.setClickListener(EditDataListener(this, 2))
        // Email saves go through handleEvent(USER_ACTION); every other type goes to
        // EditDataListener kind 5.
        binding.saveRow.button.setClickListener(
            if (type == AccountDetailType.EMAIL) { _ -> viewModel.handleEvent(EmailEvent.USER_ACTION) } else EditDataListener(this, 5)
        )
        // These four observers are registered for every type, after the type-specific ones.
        viewModel.isLoading.observe(this, FunctionObserver(11, EditDataListener(this, 11)))
        viewModel.events.observe(this, FunctionObserver(12, EditDataListener(this, 12)))
        viewModel.isEditingEnabled.observe(this, FunctionObserver(13, EditDataListener(this, 13)))
        viewModel.saved.observe(this, FunctionObserver(14, EditDataListener(this, 14)))
    }

    /** One radio button per option; picking one hands its name to [onPick]. */
    private fun addOptions(names: List<String>, checked: String?, onPick: (String) -> Unit) {
        names.forEach { name ->
            binding.optionGroup.addView(RadioButton(this).apply {
                text = name
                // Matching by name: for a checked value of "MALE", only the radio button titled
                // MALE starts checked.
                isChecked = name == checked
                setOnClickListener { onPick(name) }
            })
        }
    }

    /** Leaves the screen without saving. */
    fun closeEditData() {
        finish()
    }

    fun setCurrentEmail(email: String) {
        // Fills the shared data input with the given address.
        binding.dataInput.setText(email)
    }

    /** Verifies [email] when it is the current one, else asks to change to it. */
    fun verifyEmail(email: String) {
        // Compares against the current user's email. Saving the same address asks for
        // verification; any other address asks for a change.
        val current = viewModel.userRepository.currentUser().email
        viewModel.changeEmail(email, if (email == current) EmailAction.VERIFY_EMAIL else EmailAction.CHANGE_EMAIL)
    }

    fun showVerifyLayout() {
        binding.verifyEmailLayout.visibility = View.VISIBLE
    }

    fun hideVerifyLayout() {
        binding.verifyEmailLayout.visibility = View.GONE
    }
}
