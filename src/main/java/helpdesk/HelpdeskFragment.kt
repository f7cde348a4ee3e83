package helpdesk

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.consumer.ConsumerViewModel

/** The base of the help centre's screens: the host's help-centre view model, and the title its toolbar shows. */
abstract class HelpdeskFragment : Fragment() {
    /**
     * Scoped to the activity, so every help-centre screen of one host shares one
     * ConsumerViewModel.
     */
    private val viewModelLazy = activityViewModels<ConsumerViewModel>()

    /**
     * Read this only while attached to an activity. The first access creates or fetches the model.
     */
    val viewModel: ConsumerViewModel get() = viewModelLazy.value

    /** The title of this screen, shown by the host's toolbar. */
    var title: CharSequence
        get() = requireActivity().title
        set(value) {
            requireActivity().title = value
        }
}
