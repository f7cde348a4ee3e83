@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.animation

import androidx.compose.ui.unit.IntSize

/** Compiled constants of the animation library. */
object a_2 {
    /** The packed "no size known" value (both sides Int.MIN_VALUE). */
    @JvmField
    val a: Long = IntSize(Int.MIN_VALUE, Int.MIN_VALUE).packedValue

    /** modifier.animateContentSize(). */
    @JvmStatic
    fun a(modifier: androidx.compose.ui.Modifier): androidx.compose.ui.Modifier = modifier.animateContentSize()
}
