package content

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import paint.Color
import runtime.ComposeBridge
import runtime.Composer

/**
 * A compiled composable lambda with five captures (receiving its scope). Kind 1, the dropdown popup's body
 * (density, menu width, anchor, x offset, menu height): the checkout's tooltip at the x offset, its size put in the
 * menu width and height. Kind 3, the bottom-sheet dialog's body (onDismiss, onCTAClicked, background colour, icon,
 * text colour): its icon, which dismisses, a text field and the button handing the text to onCTAClicked, on the
 * background colour.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class ContentLambda(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
    @JvmField val fifth: Any?, @JvmField val kind: Int,
) : Function3<Any?, Composer, Int, Unit> {
    /**
     * Any kind other than 1 draws the bottom-sheet body. The number passed is 1417823720 + kind,
     * for example 1417823723 for kind 3.
     */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = ComposeBridge.call(composer, 1417823720 + kind) {
        if (kind == 1) {
            // second and fifth must be MutableFloatState, or these casts throw; the caller reads
            // the sizes back from them.
            val width = second as runtime.MutableFloatState
            val height = fifth as runtime.MutableFloatState
            Text(
                stringResource(R.string.checkout_tooltip),
                Modifier.offset { IntOffset((fourth as runtime.E_2).b, 0) }.onSizeChanged {
                    // Sizes are in pixels and include the 12.dp padding, because onSizeChanged
                    // comes before padding in the chain.
                    width.floatValue = it.width.toFloat()
                    height.floatValue = it.height.toFloat()
                }.background(MaterialTheme.colorScheme.inverseSurface, RoundedCornerShape(8.dp)).padding(12.dp),
                color = MaterialTheme.colorScheme.inverseOnSurface,
            )
        } else {
            // The colours are read from states here, so changing either one recomposes this body.
            val textColor = (fifth as runtime.MutableState).value as Color
            Column(Modifier.background(((third as runtime.MutableState).value as Color).color).padding(16.dp)) {
                // first must be a () -> Unit and fourth an IntState holding a drawable id. The
                // icon has no content description.
                IconButton({ (first as () -> Unit).invoke() }) { Image(painterResource((fourth as runtime.IntState).intValue), null) }
                // The typed text starts out blank and survives recomposition, but it is lost once
                // this body leaves composition.
                val text = remember { mutableStateOf("") }
                TextField(text.value, { text.value = it })
                // The current text goes to second as it is, even when blank; nothing here checks
                // it.
                Button({ (second as (String) -> Unit).invoke(text.value) }) {
                    Text(stringResource(R.string.t21a_send), color = textColor.color)
                }
            }
        }
    }
}
