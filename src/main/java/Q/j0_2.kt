package Q

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import runtime.ComposeBridge

/** The material theme under its compiled name. */
object j0_2 {
    /** MaterialTheme around [content], with the default colours, shapes and type (flags in [defaults]). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun a(colorScheme: Any?, shapes: Any?, typography: Any?, content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int, defaults: Int) =
        ComposeBridge.call(composer, -2127166334) { MaterialTheme(content = ComposeBridge.composable(content as Function2<Composer, Int, Unit>)) }
}
