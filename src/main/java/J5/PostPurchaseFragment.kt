package J5

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.utils.CoroutineBuilders

/** The base of the post-purchase notification explanation: its view models come from the host's graph. */
abstract class PostPurchaseFragment : Fragment() {
    /**
     * Wraps the default factory on each read, so view models are built from the host's graph.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = CoroutineBuilders.createModelFromFragment(this, super.defaultViewModelProviderFactory)
}
