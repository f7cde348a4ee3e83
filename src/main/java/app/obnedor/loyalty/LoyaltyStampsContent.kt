/*
 * Returns a lambda that the Compose runtime can call to draw StampsSectionInner again with the
 * captured stamp count, enabled flag, click handler and modifier; the lowest changed bit is set
 * and the default mask passes unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.obnedor.loyalty

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import components.StampsSectionInner

fun LoyaltyStampsContent(
    stampCount: Long?,
    enabled: Boolean?,
    onStampsClick: (() -> Unit)?,
    modifier: Modifier,
    changed: Int,
    default: Int,
): (Composer, Int) -> Unit = { composer, _ ->
    StampsSectionInner(
        stampCount, enabled, onStampsClick, modifier,
        composer, updateChangedFlags(changed or 1), default
    )
}
