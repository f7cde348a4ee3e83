/*
 * A view model holding a saved state handle and the user repository, with no members of its own.
 */
package app.map

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.data.UserRepository

class MapViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository,
) : ViewModel()
