/*
 * Routes the edit-profile screen's callbacks by kind code and uses the captured activity's
 * binding, view model and resources. invoke is the entry point. Kinds 0 and 1 and the fallback
 * compare a new dietary, gender or phone value with the view model's initial value, and they show
 * the save button only when the two differ. Kinds 2 to 8 are clicks handled by click, and 9 and 10
 * react to email results and email status. Kinds 11, 13 and 14 go to the Boolean overload, and 12
 * shows a toast. Clearing a profile field reads its old value first, blanks it in the repository
 * profile, and then launches an update action that carries the old value.
 */
package f6

import dialog.DialogBuilder as AlertDialogBuilder
import loading.LoadingController

import Y9.visible

import android.content.Intent
import android.view.View
import android.widget.Toast

import androidx.lifecycle.viewModelScope

import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import com.app.tgtg.model.remote.user.requests.UserGender

import h6.EmailAction
import h6.EmailEvent
import h6.EmailEventResult
import h6.EmailStatusState

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.launch

import app.ui.util.ComposeUiUtils.makeCustomTransitionBundle

/** Edit profile screen + Email change sequence (via [EditDataViewModel]). */
class EditDataListener(private val activity: EditDataActivity, private val kind: Int) :
  Lambda<Any?>(1), (Any?) -> Any? {
  /**
   * Kinds 3 and 7 and the fallback (kind 8 from invoke) each clear one profile field and hand the
   * previous value to the action launched through launchPhoneUpdate.
   */
  fun click(v: View) {
    with(activity) {
      when (kind) {
        2 -> closeEditData()
        3 -> with(viewModel) {
          // Remember the old phone, then clear it before the update
          val old = userRepository.profile().phoneNumber
          val oldCountry = userRepository.profile().phoneCountryCode

          // The old values must be read before these lines run. Reading them afterwards would give
          // PhoneUpdateAction empty strings.
          userRepository.profile().phoneNumber = ""
          userRepository.profile().phoneCountryCode = ""
          launchPhoneUpdate(PhoneUpdateAction(this, old, oldCountry, 0))
        }
        4 -> onBackPressedDispatcher.onBackPressed()
        5 -> with(viewModel) {
          // Loading is switched on and editing is disabled before the coroutine starts.
          // SubmitCompletion runs when the job ends, whether it completes, fails or is cancelled.
          val onDone = EditDataAction(activity, 0)
          isLoading.value = true
          isEditingEnabled.value = false
          viewModelScope.launch(block = SubmitTask(this, onDone, null))
            .invokeOnCompletion(SubmitCompletion(this, 0))
        }
        // Cancels the pending change and passes the current email from the latest email state.
        6 -> viewModel.changeEmail(
          viewModel.emailState.value?.response?.currentEmail.toString(),
          EmailAction.CANCEL_EMAIL_CHANGE,
        )
        7 -> with(viewModel) {
          val old = userRepository.profile().gender
          // Gender is set to null and clearGender is raised, while the old gender goes into
          // GenderUpdate.
          userRepository.profile().gender = null
          userRepository.profile().clearGender = true
          launchPhoneUpdate(GenderUpdate(this, old, 0))
        }
        else -> with(viewModel) {
          // Dietary: clear it, keeping the old value for the update
          val old = userRepository.profile().dietary
          userRepository.profile().dietary = null
          userRepository.profile().clearDietary = true
          // DietaryUpdate receives the old preferences and the code 1, whereas the phone and
          // gender actions receive 0.
          launchPhoneUpdate(DietaryUpdate(this, old, 1))
        }
      }
    }
  }

  override fun invoke(v: Any?): Any? {
    with(activity) {
      when (kind) {
        // Dietary changed: show the row when it differs from the initial value
        0 -> {
          // A null selection also differs from a non-null initial value, so clearing the choice
          // shows the save button too.
          val dietary = v as DietaryPreferences?
          binding.saveRow.button.visibility =
            if (dietary != viewModel.dietaryInitial) View.VISIBLE else View.GONE
        }
        // Gender: same
        1 -> {
          val gender = v as UserGender?
          binding.saveRow.button.visibility =
            if (gender != viewModel.genderInitial) View.VISIBLE else View.GONE
        }
        // Every click kind goes through click, which requires the argument to be a View.
        2, 3, 4, 5, 6, 7, 8 -> click(v as View)
        // Email operation result: alert, refresh state or navigate
        9 -> (v as EmailEventResult?)?.run {
          // A null result skips the whole block. On success the follow-up depends on which email
          // action triggered it, and on failure a non-cancelable error dialog is shown.
          if (success) {
            when (trigger) {
              // Show the pending email dialog
              EmailAction.CHANGE_EMAIL -> {
                val format: String = resources.getString(2132018966)
                // The pending email from the current email state fills the placeholder in the
                // format string.
                val message = String.format(format, viewModel.emailState.value?.response?.pendingEmail)
                AlertDialogBuilder(this@with).apply {
                  setTitle(2132018967)
                  this.message = message
                  setPositiveButton(2132018965)
                  cancelable = false
                  show()
                }
              }
              // Refresh the email state
              EmailAction.CANCEL_EMAIL_CHANGE -> viewModel.handleEvent(EmailEvent.ON_CREATE_ACTIVITY)
              // Navigate to account details or refresh the email state
              EmailAction.VERIFY_EMAIL -> {
                // The screen moves to account details only when the current user no longer needs
                // email verification. Otherwise the email state is reloaded as on activity
                // creation.
                if (!viewModel.userRepository.currentUser().shouldVerifyEmail) startActivity(
                  Intent(this@with, AccountDetailsActivity::class.java),
                  makeCustomTransitionBundle(this@with, 2130772026, 2130772032),
                ) else viewModel.handleEvent(EmailEvent.ON_CREATE_ACTIVITY)
              }
              else -> {}
            }
          } else {
            AlertDialogBuilder(this@with).apply {
              setTitle(2132017797)
              setMessage(2132017796)
              setPositiveButton(2132017795)
              cancelable = false
              show()
            }
          }
        }
        // Email state updated; sync UI: email field, verify layout, button
        10 -> (v as EmailStatusState?)?.let {
          // response must be non-null for every status update that reaches here, or the !! throws.
          val currentEmail = it.response!!.currentEmail.toString()
          val pendingEmail = it.response!!.pendingEmail.toString()

          // Set email field if empty
          if (binding.dataInput.text.toString().isEmpty()) setCurrentEmail(currentEmail)

          // Statuses not listed below, and triggers other than USER_ACTION and ON_CREATE_ACTIVITY,
          // leave the UI unchanged.
          when (it.response!!.status) {
            // Current email confirm needed: show verify UI
            "VERIFY_CURRENT_EMAIL" -> it.trigger.run {
              when (this) {
                EmailEvent.USER_ACTION -> verifyEmail(binding.dataInput.text.toString())
                // On create: show verify layout + message
                EmailEvent.ON_CREATE_ACTIVITY -> {
                  // Hiding and then showing resets the verify layout before the visibility flags
                  // below are applied.
                  hideVerifyLayout()
                  showVerifyLayout()
                  binding.verifyEmailLayout.visible = true
                  // The cancel button stays hidden for this status, whereas VERIFY_EMAIL_CHANGE
                  // shows it.
                  binding.cancelEmailBtn.visible = false
                  // Build verify message with current email
                  val str = resources.getString(2132019037)
                  // The same format string is reused below with the pending email in place of the
                  // current one.
                  val message = String.format(str, currentEmail)
                  binding.verifyEmailText.text = message
                }
                else -> {}
              }
            }
            // New email pending: show verify UI + pending message
            "VERIFY_EMAIL_CHANGE" -> it.trigger.run {
              when (this) {
                EmailEvent.USER_ACTION -> {
                  // On action: show confirm dialog
                  val str = resources.getString(2132017775)
                  // The confirm dialog quotes the text the user typed, and its positive button
                  // runs EditDataAction kind 2 on the activity.
                  val message = String.format(str, binding.dataInput.text.toString())
                  AlertDialogBuilder(this@with).apply {
                    setTitle(2132017776)
                    this.message = message
                    setPositiveButton(2132017774)
                    setNegativeButton(2132017773)
                    cancelable = false
                    positiveBtnAction = EditDataAction(activity, 2)
                    show()
                  }
                }
                // On create: show change layout + pending message
                EmailEvent.ON_CREATE_ACTIVITY -> {
                  binding.verifyEmailLayout.visible = true
                  binding.cancelEmailBtn.visible = true
                  // The input shows the current email, while the message names the pending one.
                  binding.dataInput.setText(currentEmail)
                  val str = resources.getString(2132019037)
                  val message = String.format(str, pendingEmail)
                  binding.verifyEmailText.text = message
                }
                else -> {}
              }
            }
            // Verified: hide verify layout, sync email
            "EMAIL_VERIFIED" -> it.trigger.run {
              when (this) {
                // A user action on an already verified status still calls verifyEmail with the
                // typed text.
                EmailEvent.USER_ACTION -> verifyEmail(binding.dataInput.text.toString())
                // On create: hide layout, sync email
                EmailEvent.ON_CREATE_ACTIVITY -> {
                  binding.verifyEmailLayout.visible = false
                  binding.dataInput.setText(currentEmail)
                }
                else -> {}
              }
            }
            else -> {}
          }
        }
        // Forwards to the Boolean overload, so v must be a Boolean or null.
        11, 13, 14 -> invoke(v as Boolean?)
        12 -> Toast.makeText(this, 2132017905, Toast.LENGTH_SHORT).show()
        else -> {
          // Fallback kinds treat the value as the phone text.
          val phone = v as String?
          binding.saveRow.button.visibility =
            if (phone != viewModel.phoneInitial) View.VISIBLE else View.GONE
        }
      }
    }
    return Unit
  }

  fun invoke(value: Boolean?) {
    with(activity) {
      when (kind) {
        // Show or hide the loading overlay
        11 -> if (value!!) {
          if (loadingController == null) {
            // Lazy init
            loadingController = LoadingController(this)
          }
          loadingController!!.show(binding.contentLayout)
        } else {
          loadingController?.dismiss()
        }
        // Enable/disable the input fields
        13 -> {
          // The number input and the country code input are enabled or disabled together.
          val enabled = value!!
          binding.dataInput.isEnabled = enabled
          binding.countryCodeInput.isEnabled = enabled
        }
        else -> if (!isFinishing && !isDestroyed) {
          setResult(1004)
          onBackPressedDispatcher.onBackPressed()
        }
      }
    }
  }
}
