package com.app.tgtg.activities.tabprofile.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.fragments.BaseFragment
import app.obnedor.dispatch.LambdaDispatcher
import app.obnedor.ui.ContentLambda
import app.profile.settings.ProfileSettingsAction
import app.profile.settings.ProfileViewModel
import app.profile.settings.loadProfile
import app.ui.items.PaymentDestination
import app.utils.CoroutineBuilders
import com.app.tgtg.R
import com.app.tgtg.model.remote.UserData
import kotlinx.coroutines.launch
import runtime.ComposeBridge
import theme.AppColors
import theme.AppTypography
import ui.ConfirmationDialog

/**
 * The profile tab: the compiled tab scaffold (ContentLambda tag 19: the "Profile" top bar with Settings, padding and
 * the loading overlay) around its settings, a header card with the user, a row for each [ProfileSettingsAction]
 * kind, and log-out behind a confirmation popup. The profile is refreshed on each resume.
 */
class ProfileSettingsFragment : BaseFragment() {

    override fun getTabType(): PaymentDestination = PaymentDestination.PROFILE

    val viewModelLazy: Lazy<ProfileViewModel> =
        viewModels { CoroutineBuilders.createModelFromFragment(this, defaultViewModelProviderFactory) }

    val viewModel: ProfileViewModel get() = viewModelLazy.value

    /** The user the header card shows, replaced after each refresh. */
    private var user by mutableStateOf(UserData())

    /** Whether the logout confirmation shows; the logout (LambdaDispatcher kind 20) closes it. */
    private val logoutPopup = mutableStateOf(false)
    private var logoutPopupOpen by logoutPopup

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(requireContext())
        @Suppress("UNCHECKED_CAST")
        val tab = ContentLambda(19, this, view) as Any as Function2<Composer, Int, Unit>
        view.setContent { ComposeBridge.composable(tab)() }
        return view
    }

    override fun onResume() {
        super.onResume()
        user = viewModel.userRepository.getUser()
        viewLifecycleOwner.lifecycleScope.launch {
            loadProfile(viewModel)
            viewModel.loadProfilePage()
            user = viewModel.userRepository.getUser()
        }
    }

    @Composable
    private fun content() {
        Column(Modifier.fillMaxSize().background(AppColors.Background).verticalScroll(rememberScrollState())) {
            Card(Modifier.fillMaxWidth().padding(16.dp)) {
                Column(Modifier.padding(16.dp)) {
                    Text(user.name.orEmpty(), style = AppTypography.SectionTitle)
                    Text(user.email.orEmpty())
                }
            }
            ROWS.forEachIndexed { index, title -> row(title, ProfileSettingsAction(this@ProfileSettingsFragment, index + 1)) }
            row(R.string.t21b_badges) { profile.ProfileLambda(this@ProfileSettingsFragment, 3).invoke() }
            row(R.string.t9b_log_out) { logoutPopupOpen = true }
        }
        if (logoutPopupOpen) {
            ConfirmationDialog(
                R.string.t9b_log_out, R.string.t9b_log_out_question, R.string.t9b_log_out, { LambdaDispatcher(20, this@ProfileSettingsFragment, logoutPopup).invoke() },
                R.string.t9b_cancel, { logoutPopupOpen = false },
            )
        }
    }

    @Composable
    private fun row(@StringRes title: Int, onClick: () -> Unit) {
        Text(stringResource(title), Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp))
    }

    /** The profile tab's content, which the compiled tab scaffold (ContentLambda tag 19) shows. */
    @Composable
    fun tabContent() = content()

    private companion object {
        /** The titles of the rows of action kinds 1 to 14, in kind order. */
        val ROWS = listOf(
            R.string.t9b_order_help, R.string.t9b_how_it_works, R.string.t9b_join, R.string.t9b_hidden_stores,
            R.string.tab_settings_my_profile_blog, R.string.t9b_legal, R.string.t9b_account_details, R.string.t9b_payment_cards,
            R.string.t9b_vouchers, R.string.t9b_special_offers, R.string.t9b_notification_settings,
            R.string.t9b_invite_friends, R.string.t9b_recommend_store, R.string.t9b_store_signup,
        )
    }
}
