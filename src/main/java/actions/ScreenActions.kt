@file:Suppress("UNCHECKED_CAST")

package actions

import app.ui.helpers.ScreenHelpers
import com.app.tgtg.model.remote.user.requests.UserGender
import com.app.tgtg.model.remote.user.response.charity.Product
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import runtime.ComposeUtils
import runtime.Composer
import androidx.compose.ui.Modifier

/** Restart block of a two-argument screen piece: tag 3 navigationBar, 6 charityProductRow. */
class RestartLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val changed: Int,
    @JvmField val default: Int,
    @JvmField val tag: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        val flags = ComposeUtils.updateChangedFlags(changed or 1)
        // Any tag other than 3 goes to charityProductRow, so second must then be a Product.
        if (tag == 3) {
            ScreenHelpers.navigationBar(first as Modifier?, second as navigation.NavController, composer, flags, default)
        } else {
            ScreenHelpers.charityProductRow(first as Modifier?, second as Product, composer, flags, default)
        }
    }
}

/**
 * The click of a screen button. Tag 10 (actionButton: scope, onClick, pressed): shows the pressed colours for a
 * moment and calls onClick. Tag 13 (a gender button: trackEvent, update, gender): reports the gender's name and
 * hands the gender on.
 */
class ClickLambda(
    @JvmField val tag: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : Function0<Unit> {
    override fun invoke() {
        if (tag == 10) {
            val pressed = third as runtime.MutableState
            // The pressed colours show at once and are cleared after PRESS_MILLIS. onClick below
            // runs without waiting for that.
            pressed.value = true
            (first as CoroutineScope).launch {
                delay(PRESS_MILLIS)
                pressed.value = false
            }
            (second as () -> Unit).invoke()
        } else {
            // Every tag but 10 takes this branch. It reports the gender's enum name before handing
            // the gender itself to the update.
            val gender = third as UserGender
            (first as (String) -> Unit).invoke(gender.name)
            (second as (UserGender) -> Unit).invoke(gender)
        }
    }

    companion object {
        /** How long a pressed action button keeps its pressed colours. */
        const val PRESS_MILLIS = 150L
    }
}
