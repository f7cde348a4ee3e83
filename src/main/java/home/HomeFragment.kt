package home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.data.UserRepository
import app.database.PaymentPrefs
import com.app.tgtg.TgtgApplication
import databinding.FragmentHomeBinding
import preferences.PreferenceUtils

/** The home tab: what its loyalty banner and header layout listeners read of it. */
class HomeFragment : Fragment() {
    /** Set while the tab's view exists. */
    var binding: FragmentHomeBinding? = null

    /** The tab's state: the signed-in user's session. */
    class UiState(val session: UserRepository)

    /**
     * Each call builds a new UiState. It throws when the fragment is detached, and the cast fails
     * if the application isn't TgtgApplication.
     */
    fun uiState(): UiState =
        UiState((requireActivity().application as TgtgApplication).appProviders.userRepositoryProvider.get() as UserRepository)

    /** Starts the tab's content below a header of [height] pixels. */
    fun adjustHeight(height: Int) {
        /**
         * Does nothing while there is no view. The left, right and bottom padding are reset to 0.
         */
        binding?.container?.setPadding(0, height, 0, 0)
    }

    /**
     * Inflated without attaching, because the fragment manager adds the root to container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentHomeBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the fragment can outlive its view, and the binding must not hold on to
        // the old one.
        binding = null
    }

    companion object {
        /** Extra space, in pixels, between the header and the loyalty banner. */
        const val BANNER_OFFSET = 0

        /** Stores whether the signed-in user has seen the loyalty card banner. */
        @JvmStatic
        fun markBannerSeen(fragment: HomeFragment, seen: Boolean) {
            // Stored under the current user's key, so each user's flag is kept apart.
            PreferenceUtils.setSeen(PaymentPrefs.userKey(), "_loyaltyCardBannerSeen", PaymentPrefs.prefs(), seen)
        }
    }
}
