package K6

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.environment.SystemEnvironmentViewModel
import app.utils.CoroutineBuilders

/** The hidden server selector's list of backends; tapping one selects it. */
class ServerListFragment : Fragment() {
    /**
     * View models are built from the host's graph, wrapping the default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = CoroutineBuilders.createModelFromFragment(this, super.defaultViewModelProviderFactory)

    /**
     * Created on first access through the factory above, and scoped to this fragment.
     */
    val viewModel: SystemEnvironmentViewModel by viewModels()
}
