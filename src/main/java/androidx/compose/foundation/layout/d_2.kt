package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

/** Size modifiers under their compiled name: [a] fills the width, [c] fills the whole size. */
object d_2 {
    @JvmField
    val a: Modifier = Modifier.fillMaxWidth()

    @JvmField
    val c: Modifier = Modifier.fillMaxSize()

    /** modifier.fillMaxSize(fraction). */
    @JvmStatic
    fun c(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxSize(fraction)

    /** modifier.width([width] dp). */
    @JvmStatic
    fun d(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    /** modifier.height([height] dp). */
    @JvmStatic
    fun g(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    /** modifier.width([width] dp). */
    @JvmStatic
    fun j(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    /** modifier.size([size] dp). */
    @JvmStatic
    fun k(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    /** modifier.height([height] dp). */
    @JvmStatic
    fun m(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    /** modifier.wrapContentHeight(). */
    @JvmStatic
    fun o(modifier: Modifier): Modifier = modifier.wrapContentHeight()

    /** modifier.wrapContentSize(align) with the default alignment when [align] is null. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun p(modifier: Modifier, align: Alignment?, mask: Int): Modifier = modifier.wrapContentSize(align ?: Alignment.Center)
}
