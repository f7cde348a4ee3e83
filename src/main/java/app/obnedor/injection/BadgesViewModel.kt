package app.obnedor.injection

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The badges screen's view model: the badge level shown. */
class BadgesViewModel : ViewModel() {
    private val shownLevel = MutableStateFlow(0)

    /** The badge level the screen shows. */
    val level: StateFlow<Int> get() = shownLevel

    /** Takes the level the screen moved to. */
    fun updateLevel(level: Int) {
        shownLevel.value = level
    }

    /** Whether the earned badge's animation has played; from then on the badge shows its still image. */
    var animationPlayed: Boolean = false
}
