package lifecycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** A view model's coroutine scope, under its compiled name. */
object ViewModelScopeKt {
    /**
     * This scope is cancelled when the view model is cleared, together with all work in it.
     */
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
