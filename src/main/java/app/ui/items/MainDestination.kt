package app.ui.items

import androidx.fragment.app.FragmentActivity
import com.app.tgtg.activities.filter.FilterBottomSheetFragment

/** The main screen's tab that a navigation lands on. */
enum class MainDestination {
    DEFAULT,
    BROWSE,
    DISCOVER,
    MANUFACTURER,
    /** The profile tab (its settings fragment). */
    PROFILE;

    /** Opens the filter of this tab's items over [activity]. */
    fun openFilter(activity: FragmentActivity) {
        // The same filter sheet opens whichever tab this is; the tag lets the fragment manager
        // find it.
        FilterBottomSheetFragment().show(activity.supportFragmentManager, "FilterBottomSheetFragment")
    }
}
