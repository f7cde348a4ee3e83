package com.app.tgtg.activities.tabprofile.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.fragments.BaseFragment
import app.obnedor.ui.ContentLambda
import app.profile.settings.ProfileSettingsAction
import app.profile.settings.ProfileViewModel
import app.ui.helpers.ScreenHelpers
import app.profile.settings.loadProfile
import app.ui.items.MainDestination
import app.utils.CoroutineBuilders
import app.voucher.VoucherScreenLambda
import com.app.tgtg.R
import com.app.tgtg.model.remote.UserData
import header.HeaderState
import kotlinx.coroutines.launch
import runtime.ComposeBridge
import theme.AppColors
import theme.AppTypography

/**
 * The profile tab: the compiled tab scaffold (ContentLambda tag 19: padding and the loading overlay) around the
 * compiled settings scaffold (VoucherScreenLambda kind 1: the "Profile" top bar with Settings, and log-out behind a
 * confirmation popup) with its settings: a header card with the user (kind 2) and a row for each
 * [ProfileSettingsAction] kind. The profile is refreshed on each resume.
 */
class ProfileSettingsFragment : BaseFragment() {

    /**
     * Marks this fragment as the PROFILE destination.
     */
    override fun getTabType(): MainDestination = MainDestination.PROFILE

    /**
     * Builds ProfileViewModel through CoroutineBuilders around the default factory.
     */
    val viewModelLazy: Lazy<ProfileViewModel> =
        viewModels { CoroutineBuilders.createModelFromFragment(this, defaultViewModelProviderFactory) }

    /**
     * Created on the first read.
     */
    val viewModel: ProfileViewModel get() = viewModelLazy.value

    /** The user the header card shows, replaced after each refresh. */
    private var user by mutableStateOf(UserData())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(requireContext())
        @Suppress("UNCHECKED_CAST")
        val tab = ContentLambda(19, this, view) as Function2<Composer, Int, Unit>
        // The content is set once; it redraws when the state it reads changes.
        view.setContent { ComposeBridge.composable(tab)() }
        return view
    }

    override fun onResume() {
        super.onResume()
        // Shows the stored user first, so the card is filled before the network load ends.
        user = viewModel.userRepository.getUser()
        // Each resume starts a new load on the view's lifecycle, which is cancelled if the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs loadProfile, then loadProfilePage, then reads the user again so the card shows
            // the refreshed data.
            loadProfile(viewModel)
            viewModel.loadProfilePage()
            user = viewModel.userRepository.getUser()
        }
    }

    /**
     * The settings the compiled settings scaffold (VoucherScreenLambda kind 1, ProfileContentLambda 17) shows: the header
     * card with the user (kind 2) and the rows; Log out runs [onLogOut], which opens the scaffold's confirmation.
     */
    @Composable
    fun settingsBody(onLogOut: () -> Unit) {
        // The whole list scrolls as one column.
        Column(Modifier.fillMaxSize().background(AppColors.Background).verticalScroll(rememberScrollState())) {
            // The compiled banner of a newly earned badge (ContentLambda tag 18), while the view model has one.
            viewModel.badgeBanner.collectAsState().value?.let {
                @Suppress("UNCHECKED_CAST")
                ComposeBridge.composable(ContentLambda(18, this@ProfileSettingsFragment, it) as Function2<Composer, Int, Unit>)()
            }
            // The 70 dp header card (kind 2) with the user's initials, the name and e-mail beside it.
            Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                ComposeBridge.composable(VoucherScreenLambda(2, HeaderState(user)))()
                Column(Modifier.padding(start = 16.dp)) {
                    Text(user.name.orEmpty(), style = AppTypography.SectionTitle)
                    Text(user.email.orEmpty())
                }
            }
            // Action kinds start at 1, so index 0 (order help) is kind 1 and index 13 (store
            // signup) is kind 14.
            ROWS.forEachIndexed { index, title -> row(title, ProfileSettingsAction(this@ProfileSettingsFragment, index + 1)) }
            // Badges follows the fourteen action rows and runs ProfileLambda kind 3 instead of an
            // action kind.
            row(R.string.t21b_badges) { profile.ProfileLambda(this@ProfileSettingsFragment, 3).invoke() }
            // Log out comes last; onLogOut opens the confirmation rather than logging out itself.
            row(R.string.t9b_log_out, onLogOut)
        }
    }

    /** A row: the compiled text button with its chevron. */
    @Composable
    private fun row(@StringRes title: Int, onClick: () -> Unit) = ScreenHelpers.iconTextButton(title, onClick, currentComposer, 0)

    /**
     * The profile tab's content, which the compiled tab scaffold (ContentLambda tag 19) shows: the compiled settings
     * scaffold (VoucherScreenLambda kind 1).
     */
    @Composable
    fun tabContent() = ComposeBridge.composable(VoucherScreenLambda(1, this))()

    /**
     * The order of ROWS is the kind order, so inserting a title shifts the kind of every row after
     * it.
     */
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
