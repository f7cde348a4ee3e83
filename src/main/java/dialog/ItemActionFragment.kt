package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import app.ui.handlers.ViewActionHandler

/**
 * A screen part whose action on an item asks first: its button shows the confirmation popup (message named after
 * the "name" argument, a string id) and the popup's confirming button hands the item's value to [onConfirmed].
 */
class ItemActionFragment : Fragment() {
    /** Runs with the item's value once the user confirmed. */
    var onConfirmed: ((String) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        Button(requireContext()).apply {
            // A generated id, so the button has one for its view state to be saved under.
            id = View.generateViewId()
            setText(android.R.string.ok)
            // The "value" argument is read on each tap; requireArguments throws if the fragment
            // has no arguments.
            setOnClickListener { ViewActionHandler(25, this@ItemActionFragment, requireArguments().getString("value")).invoke(it) }
        }
}
