package headercontent

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import header.HeaderState
import runtime.ComposeBridge
import theme.AppTypography

/** The header card's content ([tag] 0): the [state]'s user, name over e-mail. */
class HeaderContentLambda(@JvmField val state: HeaderState, @JvmField val tag: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        ComposeBridge.call(composer as Composer, 1176078017) {
            Column(Modifier.padding(8.dp)) {
                Text(state.user.name.orEmpty(), style = AppTypography.SectionTitle)
                Text(state.user.email.orEmpty())
            }
        }
        return Unit
    }
}
