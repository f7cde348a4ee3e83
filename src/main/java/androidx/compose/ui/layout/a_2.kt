@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package androidx.compose.ui.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import runtime.ComposeBridge

/** Layouts under their compiled name. */
object a_2 {
    /** Layout(content, modifier, measurePolicy) with a compiled [content] lambda. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun a(modifier: Modifier, content: Function2<Composer, Int, Any?>, measurePolicy: MeasurePolicy, composer: Composer, changed: Int, defaults: Int) =
        ComposeBridge.call(composer, 1949933075) { @Suppress("UNCHECKED_CAST")
            Layout(ComposeBridge.composable(content as Function2<Composer, Int, Unit>), modifier, measurePolicy) }

    /** The compiled layout node's modifier materializer (materializerOf). */
    @JvmStatic
    fun j(modifier: androidx.compose.ui.Modifier?): Function3<Any?, Composer, Int, Unit> =
        nodeMaterializer(modifier ?: androidx.compose.ui.Modifier)
}
