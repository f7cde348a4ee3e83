@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// The layout elements compiled screens build directly, reachable from app code (their constructors are internal).

/** A row or column child's weight (Modifier.weight). */
fun LayoutWeightElement(weight: Float, fill: Boolean): Modifier = with(RowScopeInstance) { Modifier.weight(weight, fill) }

/** A row child centred vertically (Modifier.align(CenterVertically)). */
fun VerticalAlignElement(): Modifier = VerticalAlignElement(Alignment.CenterVertically)
