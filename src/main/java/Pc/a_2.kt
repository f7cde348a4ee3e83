package Pc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** The lifecycle view-model extensions under their compiled name. */
object a_2 {
    /** The view model's viewModelScope. */
    @JvmStatic
    fun O(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
