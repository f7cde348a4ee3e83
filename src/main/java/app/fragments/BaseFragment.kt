package app.fragments

import androidx.fragment.app.Fragment
import app.ui.items.MainDestination

/** The base of the app's fragments that are injected from their activity's graph. */
abstract class BaseFragment : Fragment() {
    /** The main screen's tab this fragment is. */
    abstract fun getTabType(): MainDestination
}
