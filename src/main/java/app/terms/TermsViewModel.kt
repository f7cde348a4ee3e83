/*
 * A view model keeping saved state and the user repository privately, with no members.
 */
package app.terms

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.data.UserRepository

class TermsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository,
) : ViewModel()
