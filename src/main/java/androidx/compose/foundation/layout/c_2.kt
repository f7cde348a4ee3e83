package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import runtime.ComposeBridge
import runtime.Composer

/** Padding, offset and spacer calls under their compiled name (sizes in dp; the trailing mask marks defaulted sides, 0 dp). */
object c_2 {
    /** Spacer(modifier). */
    @JvmStatic
    fun c(modifier: Modifier, composer: Composer) = ComposeBridge.call(composer, -72882467) { Spacer(modifier) }

    /** modifier.height(IntrinsicSize.Min). */
    @JvmStatic
    fun k(modifier: Modifier): Modifier = modifier.height(IntrinsicSize.Min)

    /** modifier.offset(x, y). */
    @JvmStatic
    fun n(modifier: Modifier, x: Float, y: Float): Modifier = modifier.offset(x.dp, y.dp)

    /** modifier.padding(all). */
    @JvmStatic
    fun p(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** modifier.padding(horizontal, vertical). */
    @JvmStatic
    fun q(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

    /** modifier.padding(horizontal, vertical). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun r(modifier: Modifier?, horizontal: Float, vertical: Float, mask: Int): Modifier =
        (modifier ?: Modifier).padding(horizontal.dp, vertical.dp)

    /** modifier.padding(start, top, end, bottom). */
    @JvmStatic
    fun s(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    /** modifier.padding(start, top, end, bottom). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun t(modifier: Modifier?, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        (modifier ?: Modifier).padding(start.dp, top.dp, end.dp, bottom.dp)

    /** modifier.wrapContentHeight(). */
    @JvmStatic
    fun u(modifier: Modifier): Modifier = modifier.wrapContentHeight()

    /** modifier.imePadding(): keeps the content above the keyboard. */
    @JvmStatic
    fun l(modifier: Modifier): Modifier = modifier.imePadding()

    /** modifier.padding(all) with a whole number of dp. */
    @JvmStatic
    fun p(modifier: Modifier, all: Int): Modifier = modifier.padding(all.dp)
}
