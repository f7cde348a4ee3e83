/*
 * Turns an integer action code from the profile settings screen into a click handler. Because the
 * class is a () -> Unit, an instance can be passed wherever a click callback is expected, and
 * invoke simply runs doAction. Each code either navigates from the fragment's host activity,
 * usually with slide animation options, or, for any unlisted code, flips the stored business-mode
 * flag and closes the screen. Codes 6, 13 and 14 start their activity for a result, so their
 * outcome returns through the host activity's onActivityResult.
 */
package app.profile.settings

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import app.settings.AppSettings
import app.inject.Navigator
import com.app.tgtg.R
import app.ui.util.ComposeUiUtils
import app.utils.CoroutineBuilders
import base.BaseActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.settings.paymentoptions.PaymentOptionsActivity
import com.app.tgtg.activities.tabmepage.settings.specialoffers.SpecialOffersActivity
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity
import com.app.tgtg.activities.tabprofile.legal.LegalActivity
import com.app.tgtg.activities.tabprofile.settings.ProfileSettingsFragment
import com.app.tgtg.activities.tabprofile.userreferral.InviteFriendsActivity

/**
 * 處理各種點擊操作的類別
 */
class ProfileSettingsAction(
    private val fragment: ProfileSettingsFragment,
    private val action: Int
) : () -> Unit {

    fun doAction() {
        // 在這裡根據 action 的值來區分點擊行為
        when (action) {
            0 -> {
                // Uses the nullable activity, so a detached fragment makes this a no-op; the other
                // branches call requireActivity, which throws IllegalStateException when the
                // fragment has no activity.
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }
            1 -> {
                // Codes 1, 2 and 3 open the help center with exactly one of the three boolean
                // flags set, in first, second and third position respectively.
                Navigator.openHelpCenter(
                    fragment.requireActivity(),
                    true,
                    false,
                    false
                )
                return
            }
            2 -> {
                Navigator.openHelpCenter(
                    fragment.requireActivity(),
                    false,
                    true,
                    false
                )
                return
            }
            3 -> {
                Navigator.openHelpCenter(
                    fragment.requireActivity(),
                    false,
                    false,
                    true
                )
                return
            }
            4 -> {
                fragment.requireActivity().apply {
                    startActivity(
                        Intent(this, HiddenStoresActivity::class.java),
                        ComposeUiUtils.getSlideAnimationOptions(this)
                    )
                }
                return
            }
            5 -> {
                // The blog is only opened when a network is available; otherwise a short
                // generic-error toast is shown instead.
                if (CoroutineBuilders.isNetworkAvailable(fragment.requireContext())) {
                    // The blog address comes from the user repository's remote config, not from a
                    // constant.
                    val blogUrl = (fragment.viewModel.userRepository.getRemoteConfig().blogUrl)
                    Navigator.openWebViewWithDefaults(
                        activity = fragment.requireActivity(), destination = "blog",
                        url = blogUrl,
                        R.string.tab_settings_my_profile_blog
                    )
                } else {
                    Toast.makeText(
                        fragment.context,
                        fragment.requireContext().getString(R.string.generic_error_text),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            6 -> {
                fragment.requireActivity().apply {
                    // Started on the activity rather than the fragment, so request code 2 comes
                    // back to the activity's onActivityResult.
                    startActivityForResult(
                        Intent(this, LegalActivity::class.java),
                        2,
                        ComposeUiUtils.getSlideAnimationOptions(this)
                    )
                }
            }
            7 -> {
                fragment.requireActivity().apply {
                    startActivity(
                        Intent(this, AccountDetailsActivity::class.java),
                        ComposeUiUtils.getSlideAnimationOptions(this)
                    )
                }
            }
            8 -> {
                fragment.requireActivity().apply {
                    startActivity(
                        Intent(this, PaymentOptionsActivity::class.java),
                        ComposeUiUtils.getSlideAnimationOptions(this)
                    )
                }
            }
            9 -> {
                fragment.requireActivity().apply {
                    startActivity(
                        Intent(this, VoucherActivity::class.java),
                        ComposeUiUtils.getSlideAnimationOptions(this)
                    )
                }
            }
            10 -> {
                fragment.requireActivity().apply {
                    startActivity(
                        Intent(this, SpecialOffersActivity::class.java),
                        ComposeUiUtils.getSlideAnimationOptions(this)
                    )
                }
            }
            11 -> {
                Navigator.openNotificationSettings(
                    activity = fragment.requireActivity()
                )
            }
            12 -> {
                // The cast throws ClassCastException if the host activity is not a BaseActivity.
                val activity = fragment.requireActivity() as BaseActivity
                val intent = Intent(
                    activity,
                    InviteFriendsActivity::class.java
                )
                // Tags the launch with "Profile" under the key openedFrom for the invite screen to
                // read.
                intent.putExtra("openedFrom", "Profile")
                // Uses a custom transition bundle that slides the new screen in from the left
                // while the current one stays put, unlike the shared slide options of the other
                // branches.
                activity.startActivity(
                    intent,
                    ComposeUiUtils.makeCustomTransitionBundle(
                        activity,
                        R.anim.activity_slide_left,
                        R.anim.activity_no_slide
                    )
                )
            }
            13 -> {
                fragment.requireActivity().apply {
                    // Codes 13 and 14 both use request code 710 and differ only by their boolean
                    // extra, so a result handler cannot tell them apart by the code alone.
                    startActivityForResult(
                        Intent(this, StoreLoginActivity::class.java).apply {
                            putExtra("GO_TO_RECOMMEND_STORE", true)
                        },
                        710,
                        ComposeUiUtils.getSlideAnimationOptions(this)
                    )
                }
                return
            }
            14 -> {
                fragment.requireActivity().apply {
                    startActivityForResult(
                        Intent(this, StoreLoginActivity::class.java).apply {
                            putExtra("GO_TO_STORE_SIGNUP_WEB", true)
                        },
                        710,
                        ComposeUiUtils.getSlideAnimationOptions(this)
                    )
                }
                return
            }
            else -> {
                // Handle default action
                AppSettings.settings.run {
                    // Example: a stored false becomes true and the next unlisted code turns it
                    // back to false; a missing key counts as false. apply() updates the in-memory
                    // preferences at once and writes to disk in the background.
                    val currentBusinessModeFlag = getBoolean("isBusinessMode", false)
                    AppSettings.settings.edit().putBoolean(
                        "isBusinessMode",
                        !currentBusinessModeFlag
                    ).apply()
                    // The result must be set before finish so that the activity that started this
                    // screen receives RESULT_OK.
                    fragment.activity?.setResult(Activity.RESULT_OK)
                    fragment.activity?.finish()
                }
                return
            }
        }
    }

    /**
     * Lets an instance be called like a function, as in action(), delegating to doAction.
     */
    override fun invoke() {
        doAction()
    }
}
