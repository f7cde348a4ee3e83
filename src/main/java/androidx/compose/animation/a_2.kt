@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.animation

import androidx.compose.ui.unit.IntSize

/** The animation library's "no size known" constant under its compiled name. */
object a_2 {
    /** The packed "no size known" value (both sides Int.MIN_VALUE). */
    @JvmField
    val a: Long = IntSize(Int.MIN_VALUE, Int.MIN_VALUE).packedValue
}
