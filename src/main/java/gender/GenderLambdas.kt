package gender

import app.ui.helpers.ScreenHelpers
import com.app.tgtg.model.remote.user.requests.UserGender
import runtime.ComposeUtils
import runtime.Composer

/** Restart block of the gender selector. */
class GenderSelectorRestart(
    @JvmField val update: (UserGender) -> Unit,
    @JvmField val trackEvent: (String) -> Unit,
    @JvmField val changed: Int,
    @JvmField val tag: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        // Draws the selector again with the same callbacks when this scope is invalidated.
        ScreenHelpers.genderSelector(update, trackEvent, composer, ComposeUtils.updateChangedFlags(changed or 1))
    }
}

/** The gender selector's skip: reports "SKIP"; no gender is handed on ([update] stays uncalled). */
class SkipLambda(
    @JvmField val trackEvent: (String) -> Unit,
    @JvmField val update: (UserGender) -> Unit,
    @JvmField val tag: Int
) : Function0<Unit> {
    override fun invoke() {
        // Only the event is reported; callers act on a skip through trackEvent.
        trackEvent.invoke("SKIP")
    }
}
