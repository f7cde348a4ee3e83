@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** The Box scope under its compiled name ([a]). */
object a_2 {
    @JvmField
    val a = BoxScopes
}

/** BoxScope's modifiers in the compiled form. */
object BoxScopes {
    /** modifier.align(alignment) within a Box. */
    @JvmStatic
    fun a(modifier: Modifier?, alignment: Alignment): Modifier = with(BoxScopeInstance) { (modifier ?: Modifier).align(alignment) }
}
