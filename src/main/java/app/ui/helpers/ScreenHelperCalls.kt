@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "UNCHECKED_CAST")

package app.ui.helpers

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.coroutines.EmptyCoroutineContext

// Calls ScreenHelpers makes in the compiled (JVM accessor) form, on the real runtime classes (see COMPOSE-BRIDGE.md).

internal fun runtime.ComposerImpl.end(isNode: Boolean) { if (isNode) endNode() else endReplaceableGroup() }

/**
 * Whether the composer may skip the current group.
 */
internal fun runtime.Composer.isSkipping() = skipping

/**
 * True when value differs from the one the composer remembered at this point.
 */
internal fun runtime.Composer.changedInt(value: Int) = changed(value)

/**
 * True when value differs from the one the composer remembered at this point.
 */
internal fun runtime.Composer.changedBoolean(value: Boolean) = changed(value)

/**
 * The composition locals in effect at the composer's current position.
 */
internal fun runtime.ComposerImpl.currentLocalMap(): CompositionLocalMap = currentCompositionLocalMap

/** The restart block of a restart group (ScopeUpdateScope.updateScope). */
internal var ScopeUpdateScope.block: Function2<runtime.Composer, Int, Unit>?
    get() = null
    set(value) { if (value != null) updateScope(value) }

/**
 * Writes through intValue, so readers of the state see the change.
 */
internal fun MutableIntState.setIntValue(value: Int) { intValue = value }

/**
 * Reads through intValue, so the read is tracked like any state read.
 */
internal fun MutableIntState.getIntValue() = intValue

/** [dp] dp in whole pixels at this density. */
internal fun Density.roundToPx(dp: Float) = dp.dp.roundToPx()

/** [base] in the packed [color] (the compiled TextStyle.copy with only the colour given). */
@Suppress("UNUSED_PARAMETER")
internal fun androidx.compose.ui.text.TextStyle.Companion.styled(
    flags: Int, mask: Int, color: Long, fontSize: Long, letterSpacing: Long, lineHeight: Long,
    fontWeight: Any?, base: androidx.compose.ui.text.TextStyle, fontStyle: Any?, fontFamily: Any?, textAlign: Any?, shadow: Any?
): androidx.compose.ui.text.TextStyle = base.copy(color = androidx.compose.ui.graphics.Color(color.toULong()))

/** The `kotlin.*` names ScreenHelpers calls, forwarded from this package (see COMPOSE-BRIDGE.md). */
internal object kotlin {
    // Nested objects only; each one holds just the field that is read through it.
    object coroutines {
        object j_2 {
            /** EmptyCoroutineContext. */
            @JvmField
            val b = EmptyCoroutineContext
        }
    }
}

/** The compiled name of the runtime's group helpers ScreenHelpers calls, forwarded from this package. */
internal object org {
    object bouncycastle {
        object jcajce {
            object provider {
                object asymmetric {
                    /**
                     * The runtime's RestartGroups object itself, reachable under this name.
                     */
                    @JvmField
                    val a_2 = runtime.RestartGroups
                }
            }
        }
    }
}
