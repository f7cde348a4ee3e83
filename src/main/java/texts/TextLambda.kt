package texts

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import runtime.ComposeBridge

/** A button's label: Text([text]) ([tag] 0), as a compiled composable lambda with a row scope receiver. */
class TextLambda(@JvmField val text: String?, @JvmField val tag: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        // A null text shows as an empty label. The scope and changed arguments are never read.
        ComposeBridge.call(composer as Composer, -1193478425) { Text(text.orEmpty()) }
        return Unit
    }
}
