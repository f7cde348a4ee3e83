package managers

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment

/** The context an injected fragment hands out and inflates its views with: its activity's, tied to the fragment. */
class FragmentContextWrapper(base: Context?, val fragment: Fragment) : ContextWrapper(base) {
    /**
     * Wraps the inflater's own context, keeping its theme and resources.
     */
    constructor(inflater: LayoutInflater, fragment: Fragment) : this(inflater.context, fragment)
}
