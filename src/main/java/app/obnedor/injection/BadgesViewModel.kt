package app.obnedor.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The badges screen's view model: the badge level shown. */
class BadgesViewModel(
    /** The screen's saved state; "badgeId" is the badge to open with. */
    val savedState: androidx.lifecycle.SavedStateHandle = androidx.lifecycle.SavedStateHandle(),
) : ViewModel() {
    /**
     * Level 0 until the screen reports one. The flow emits only when the new value differs from
     * the current one.
     */
    private val shownLevel = MutableStateFlow(0)

    /** The badge level the screen shows. */
    val level: StateFlow<Int> get() = shownLevel

    /** Takes the level the screen moved to. */
    fun updateLevel(level: Int) {
        shownLevel.value = level
    }

    private val loading = MutableStateFlow(false)
    private val userBadges = MutableStateFlow<List<com.app.tgtg.model.remote.badge.Badge>>(emptyList())

    /** True while the badges load. */
    val isLoading: StateFlow<Boolean> get() = loading

    /** The user's badges as last loaded. */
    val badges: StateFlow<List<com.app.tgtg.model.remote.badge.Badge>> get() = userBadges

    /** Loads the user's badges from [api]; on failure the ones shown stay. */
    fun loadBadges(api: app.api.RemoteApiService) {
        viewModelScope.launch {
            // The flag is cleared after a failure too, since onSuccess only skips its block.
            loading.value = true
            // A failed load keeps the previous list, so the screen keeps its badges.
            api.getUserBadges().onSuccess { userBadges.value = it.badges }
            loading.value = false
        }
    }

    /** Whether the earned badge's animation has played; from then on the badge shows its still image. */
    var animationPlayed: Boolean = false
}
