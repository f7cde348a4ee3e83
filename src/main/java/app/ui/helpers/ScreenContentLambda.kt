@file:Suppress("UNCHECKED_CAST")

package app.ui.helpers

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableFloatState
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
import runtime.E_2
import runtime.MutableState

/**
 * The six-capture content lambdas ScreenHelpers builds (`ContentLambda(a, b, c, d, e, f, tag)`, a shape the
 * three-capture [app.obnedor.ui.ContentLambda] doesn't take). Tag 2: the bottom-sheet dialog's body (modifier,
 * onDismiss, onCTAClicked, background colour, icon, text colour): its icon, a text field and the button handing
 * the text to onCTAClicked, on the background colour; tapping the icon dismisses. Tag 1: the dropdown popup's
 * box (show, density, menu width, anchor, x offset, menu height): shown while show is true, at the x offset,
 * reporting its size into the menu width and height.
 */
class ScreenContentLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val tag: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = ComposeBridge.call(composer, 430127224 + tag) {
        if (tag == 2) {
            val background = fourth as MutableState
            val textColor = (sixth as MutableState).value as Color
            Column((first as Modifier? ?: Modifier).background((background.value as Color).color).padding(16.dp)) {
                IconButton({ (second as () -> Unit).invoke() }) { Image(painterResource((fifth as IntState).intValue), null) }
                val text = remember { mutableStateOf("") }
                TextField(text.value, { text.value = it })
                Button({ (third as (String) -> Unit).invoke(text.value) }) {
                    Text(stringResource(R.string.t21a_send), color = textColor.color)
                }
            }
        } else if ((first as androidx.compose.runtime.MutableState<Boolean>).value) {
            val width = third as MutableFloatState
            val height = sixth as MutableFloatState
            Box(Modifier.offset { IntOffset((fifth as E_2).b, 0) }.onSizeChanged {
                width.floatValue = it.width.toFloat()
                height.floatValue = it.height.toFloat()
            })
        }
    }
}
