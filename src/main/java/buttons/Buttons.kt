package buttons

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import runtime.ComposeBridge
import runtime.Composer

/** The screens' primary button. */
object Buttons {
    /** A [colors] button over [modifier] reading [label]; [onClick] runs while [enabled]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun primaryButton(
        changed: Int, changed1: Int, defaults: Int, colors: ButtonColors, composer: Composer, modifier: Modifier,
        label: String, onClick: Function0<*>, enabled: Boolean
    ) = ComposeBridge.call(composer, -1347361349) {
        // Button needs a lambda that returns Unit, so onClick is wrapped and its result, of any
        // type, is dropped.
        Button({ onClick.invoke() }, modifier, enabled, colors = colors) { Text(label) }
    }
}
