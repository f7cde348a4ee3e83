/*
 * Writes the boolean into the preferences store under the view model's flag key.
 */
package app.invitation

import androidx.datastore.preferences.core.edit

suspend fun SurpriseBagOrderViewModel.updateFlagCoroutine(value: Boolean) =
    preferencesStore.edit { preferences ->
        preferences[SurpriseBagOrderViewModel.FLAG_KEY] = value
    }
