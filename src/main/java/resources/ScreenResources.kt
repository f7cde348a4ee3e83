package resources

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.res.dimensionResource
import runtime.ComposeBridge
import runtime.Composer

/** Dimension resources in dp. */
object Dimens {
    /**
     * The key is the resource id, so each dimension has its own group; the value is in dp, not px.
     */
    @JvmStatic
    fun dimen(id: Int, composer: Composer): Float = ComposeBridge.value(composer, id) { dimensionResource(id).value }
}

/** Compiled modifier factories. */
object ModifierExtensions {
    /** modifier.clickable(onClick = [onClick]) ([inspectorInfo] is the compiled "no info"). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun onClick(modifier: Modifier, inspectorInfo: InspectorInfo.() -> Unit, onClick: Function0<*>): Modifier =
        modifier.clickable { onClick.invoke() }

    /** The modifier as given (the compiled screens' base of a chain). */
    @JvmStatic
    fun baseModifier(modifier: Modifier): Modifier = modifier
}

/** Content cut to a shape. */
object ShapeImages {
    /** [content] (a compiled composable lambda) in a box of [modifier] clipped to [shape]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun shapedContent(shape: Shape, modifier: Modifier, content: Function2<Composer, Int, Unit>, composer: Composer, changed: Int, defaults: Int) =
        ComposeBridge.call(composer, 1734871360) { Box(modifier.clip(shape)) { ComposeBridge.composable(content)() } }
}
