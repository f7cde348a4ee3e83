/*
 * Draws the profile header card's centred initials, built from the user's name, inside a compiled
 * composable group.
 */
package headercontent

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import header.HeaderState
import runtime.ComposeBridge
import theme.AppTypography

/** The header card's content ([tag] 0): the initials of the [state]'s user, centred in the card. */
class HeaderContentLambda(@JvmField val state: HeaderState, @JvmField val tag: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        ComposeBridge.call(composer as Composer, 1176078017) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // Splits the name on single spaces, drops blank pieces, keeps the first two and
                // uppercases each one's first letter: "a  b c" gives "AB"; a null or blank name
                // gives empty text.
                val initials = state.user.name.orEmpty().split(' ').filter { it.isNotBlank() }.take(2).joinToString("") { it.take(1).uppercase() }
                Text(initials, style = AppTypography.SectionTitle)
            }
        }
        return Unit
    }
}
