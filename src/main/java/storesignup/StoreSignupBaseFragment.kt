package storesignup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.signup.SignupViewModel
import app.utils.CoroutineBuilders

/** The base of the store signup steps: their view model comes from the host's graph. */
abstract class StoreSignupBaseFragment : Fragment() {
    val viewModel: SignupViewModel by viewModels()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = CoroutineBuilders.createModelFromFragment(this, super.defaultViewModelProviderFactory)
}
