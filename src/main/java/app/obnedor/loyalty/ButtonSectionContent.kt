/*
 * Returns a lambda for the Compose runtime to call again later; it draws AllergensSection when
 * variant is 0 and ActionButtonSection for any other value, with the same cancel callback and
 * pickup flag.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.obnedor.loyalty

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import components.AllergensSection
import ordercard.ActionButtonSection

/** Recomposition callback that re-invokes one of two sections, chosen by [variant]. */
fun ButtonSectionContent(
    onCancelOrder: () -> Unit,
    isPickupEnabled: Boolean,
    changed: Int,
    variant: Int,
): (Composer, Int) -> Unit = { composer, _ ->
    when (variant) {
        // The saved flags get their lowest bit set before updateChangedFlags, and the runtime's
        // Int argument is ignored.
        0 -> AllergensSection(updateChangedFlags(changed or 1), composer, onCancelOrder, isPickupEnabled)
        else -> ActionButtonSection(updateChangedFlags(changed or 1), composer, onCancelOrder, isPickupEnabled)
    }
}
