package storesignup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.item.holder.ActionFunction
import app.signup.SignupViewModel
import app.utils.CoroutineBuilders

/** The base of the store signup steps: their view model comes from the host's graph. */
abstract class StoreSignupBaseFragment : Fragment() {
    @Suppress("UNCHECKED_CAST")
    val viewModel: SignupViewModel by viewModels(factoryProducer = ActionFunction(18, this) as () -> ViewModelProvider.Factory)

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = CoroutineBuilders.createModelFromFragment(this, super.defaultViewModelProviderFactory)
}
