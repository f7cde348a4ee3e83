/*
 * Holds the saved state and a PreferenceStore; it declares no members.
 */
package app.preferences

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class PreferenceViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val preferenceStore: PreferenceStore,
) : ViewModel()
