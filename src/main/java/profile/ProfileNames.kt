package profile

import android.content.Intent
import com.app.tgtg.activities.badges.BadgesActivity
import com.app.tgtg.activities.tabprofile.settings.ProfileSettingsFragment

/** The fragment hosting the earned-badge banner: the profile tab. */
typealias BadgeHostFragment = ProfileSettingsFragment

/** The profile tab's clicks ([tag] 3: the badge banner opens the badges screen on its badge, and goes). */
class ProfileLambda(@JvmField val fragment: ProfileSettingsFragment, @JvmField val tag: Int) : () -> Unit {
    override fun invoke() {
        // badgeId is null when there is no banner or showBadgeBanner is false; the extra is then
        // null.
        val badgeId = fragment.viewModel.badgeBanner.value?.takeIf { fragment.viewModel.showBadgeBanner.value }?.badgeId
        // The id is read before badgeBannerOpened runs, so the badges screen opens on the badge
        // that was shown.
        fragment.viewModel.badgeBannerOpened()
        fragment.startActivity(Intent(fragment.requireContext(), BadgesActivity::class.java).putExtra("badgeId", badgeId))
    }
}
